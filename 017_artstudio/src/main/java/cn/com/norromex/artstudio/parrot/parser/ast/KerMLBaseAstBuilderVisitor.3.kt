package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.impl.AstLibraryPackageImpl
import cn.com.norromex.artstudio.parrot.ast.node.impl.AstPackageImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstElementFilterMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done

/**
 * Builds AST nodes from the KerML parse tree; each visit mirrors the grammar rule quoted in its
 * body.
 */
class KerMLBaseAstBuilderVisitor: AbstractBaseAstBuilderVisitor<Any>(), KerMLVisitor<Any> {
//region d
    @Done
    override fun visitNonFeatureElement(ctx: KerMLParser.NonFeatureElementContext): AstDeclNode {
        // nonFeatureElement
        //     : dependency
        //     | namespace
        //     | package
        //     | libraryPackage
        //     | multiplicity
        //     | type
        //     | classifier
        //     | classRule
        //     | structure
        //     | metaclass
        //     | dataType
        //     | association
        //     | associationStructure
        //     | interaction
        //     | behavior
        //     | function
        //     | predicate
        //     | specialization
        //     | conjugation
        //     | featureTyping
        //     | subclassification
        //     | disjoining
        //     | featureInverting
        //     | subsetting
        //     | redefinition
        //     | typeFeaturing
        //     ;
        ctx.dependency()?.let { visitDependency(it) }?.let { return it }
        // Alternatives are tried in grammar order, and the first present child whose visit gives a
        // non-null node is returned; a null result falls through to the next check.
        ctx.namespace()?.let { visitNamespace(it) }?.let { return it }
        ctx.package_()?.let { visitPackage(it) }?.let { return it }
        ctx.libraryPackage()?.let { visitLibraryPackage(it) }?.let { return it }
        ctx.multiplicity()?.let { visitMultiplicity(it) }?.let { return it }
        ctx.type()?.let { visitType(it) }?.let { return it }
        ctx.classifier()?.let { visitClassifier(it) }?.let { return it }
        ctx.classRule()?.let { visitClassRule(it) }?.let { return it }
        ctx.structure()?.let { visitStructure(it) }?.let { return it }
        ctx.metaclass()?.let { visitMetaclass(it) }?.let { return it }
        ctx.dataType()?.let { visitDataType(it) }?.let { return it }
        ctx.association()?.let { visitAssociation(it) }?.let { return it }
        ctx.associationStructure()?.let { visitAssociationStructure(it) }?.let { return it }
        ctx.interaction()?.let { visitInteraction(it) }?.let { return it }
        ctx.behavior()?.let { visitBehavior(it) }?.let { return it }
        ctx.function()?.let { visitFunction(it) }?.let { return it }
        ctx.predicate()?.let { visitPredicate(it) }?.let { return it }
        ctx.specialization()?.let { visitSpecialization(it) }?.let { return it }
        ctx.conjugation()?.let { visitConjugation(it) }?.let { return it }
        ctx.featureTyping()?.let { visitFeatureTyping(it) }?.let { return it }
        ctx.subclassification()?.let { visitSubclassification(it) }?.let { return it }
        ctx.disjoining()?.let { visitDisjoining(it) }?.let { return it }
        ctx.featureInverting()?.let { visitFeatureInverting(it) }?.let { return it }
        ctx.subsetting()?.let { visitSubsetting(it) }?.let { return it }
        ctx.redefinition()?.let { visitRedefinition(it) }?.let { return it }
        // Reached only when every earlier alternative is absent, so typeFeaturing is taken as
        // present without a null check.
        ctx.typeFeaturing().let { return visitTypeFeaturing(it) }
    }

    @Done
    override fun visitFeatureElement(ctx: KerMLParser.FeatureElementContext): AstDeclNode {
        // featureElement
        //     : feature
        //     | step
        //     | expression
        //     | booleanExpression
        //     | invariant
        //     | connector
        //     | bindingConnector
        //     | succession
        //     | flow
        //     | successionFlow
        //     ;
        ctx.feature()?.let { visitFeature(it) }?.let { return it }
        // Same first-match chain as visitNonFeatureElement, in grammar order.
        ctx.step()?.let { visitStep(it) }?.let { return it }
        ctx.expression()?.let { visitExpression(it) }?.let { return it }
        ctx.booleanExpression()?.let { visitBooleanExpression(it) }?.let { return it }
        ctx.invariant()?.let { visitInvariant(it) }?.let { return it }
        ctx.connector()?.let { visitConnector(it) }?.let { return it }
        ctx.bindingConnector()?.let { visitBindingConnector(it) }?.let { return it }
        ctx.succession()?.let { visitSuccession(it) }?.let { return it }
        ctx.flow()?.let { visitFlow(it) }?.let { return it }
        // Reached only when every earlier alternative is absent, so successionFlow is taken as
        // present without a null check.
        ctx.successionFlow().let { return visitSuccessionFlow(it) }
    }
//endregion

//region b
    @Done
    override fun visitPackage(ctx: KerMLParser.PackageContext): AstDeclNode {
        // package
        //     : prefixMetadataMember* packageDeclaration packageBody
        //     ;
        val metadataExpressions = ctx.prefixMetadataMember().map { visitPrefixMetadataMember(it) }
        val declaration = visitPackageDeclaration(ctx.packageDeclaration())
        val elements = visitPackageBody(ctx.packageBody())
        val node: AstNode = AstPackageImpl().apply {
            setDeclaration(declaration)
            // Prefix metadata members keep their source order.
            metadata.addAll(metadataExpressions)
            body = elements
        }
        return configureAst(node, ctx) as AstDeclNode
    }

    @Done
    override fun visitLibraryPackage(ctx: KerMLParser.LibraryPackageContext): AstDeclNode {
        // libraryPackage
        //     : ('standard' | 'library')? 'package' packageDeclaration packageBody
        //     ;
        val declaration = visitPackageDeclaration(ctx.packageDeclaration())
        val statement = visitPackageBody(ctx.packageBody())
        val text = ctx.text
        // ctx.text joins token texts without whitespace, so "standard package P;" reads as
        // "standardpackageP;". The first token is always 'standard', 'library' or 'package', so
        // only the 'standard' keyword makes this true.
        val node: AstNode = AstLibraryPackageImpl(text.startsWith("standard")).apply {
            setDeclaration(declaration)
            body = statement
        }
        return configureAst(node, ctx) as AstDeclNode
    }

    @Done
    override fun visitPackageDeclaration(ctx: KerMLParser.PackageDeclarationContext): AstDeclaration {
        // packageDeclaration
        //     : identification
        //     ;
        return AstDeclaration(false, visitIdentification(ctx.identification()))
    }

    @Done
    override fun visitPackageBody(ctx: KerMLParser.PackageBodyContext): AstMemberStatement {
        // packageBody
        //     : ';' | '{' packageBodyElement* '}'
        //     ;
        val members = ctx.packageBodyElement().map { visitPackageBodyElement(it) }
        // Both ';' and '{}' give an empty member list, so the two body forms build the same
        // statement.
        return AstMemberStatement(members)
    }

    @Done
    override fun visitPackageBodyElement(ctx: KerMLParser.PackageBodyElementContext): AstDeclNode {
        // packageBodyElement
        //     : namespaceMember
        //     | elementFilterMember
        //     | aliasMember
        //     | importRule
        //     ;
        ctx.namespaceMember()?.let { visitNamespaceMember(it) }?.let { return it }
        ctx.elementFilterMember()?.let { visitElementFilterMember(it) }?.let { return it }
        ctx.aliasMember()?.let { visitAliasMember(it) }?.let { return it }
        // Reached only when every earlier alternative is absent, so importRule is taken as present
        // without a null check.
        ctx.importRule().let { return visitImportRule(it) }
    }

    @Done
    override fun visitElementFilterMember(ctx: KerMLParser.ElementFilterMemberContext): AstDeclNode {
        // elementFilterMember
        //     : memberPrefix 'filter' ( elementId '::' )? ownedExpression ';'
        //     ;
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        // The elementId prefix is optional, so ctx.elementId() may be null here.
        val elementId = visitElementId(ctx.elementId())
        // When there is no elementId, the identification is positioned on the whole filter member
        // instead.
        val identification = configureAst(AstIdentification(null, null, elementId), ctx.elementId() ?: ctx) as AstIdentification
        val expression = visitOwnedExpression(ctx.ownedExpression())
        val node: AstNode = AstElementFilterMembershipImpl(expression).apply {
            setVisibilityKind(visibilityKind)
            setDeclaration(AstDeclaration(identification = identification))
        }
        return configureAst(node, ctx) as AstDeclNode
    }
//endregion
}
