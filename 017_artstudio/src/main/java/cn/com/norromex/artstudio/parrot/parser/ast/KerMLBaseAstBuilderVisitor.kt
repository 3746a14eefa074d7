package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.ast.node.annotating.impl.AstCommentImpl
import cn.com.norromex.artstudio.parrot.ast.node.annotating.impl.AstDocumentationImpl
import cn.com.norromex.artstudio.parrot.ast.node.annotating.impl.AstTextualRepresentationImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.impl.AstNamespaceImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstDependencyImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.InProgress
import java.util.UUID

// Visitor that turns KerML parse contexts into AST nodes.
class KerMLBaseAstBuilderVisitor(sourceFile: SourceFile) :
    AbstractBaseAstBuilderVisitor<Any>(sourceFile), KerMLVisitor<Any> {

    val expressionVisitor = ExpressionAstBuilderVisitor(sourceFile, this, null)
    @Done
    override fun visitRootNamespace(ctx: KerMLParser.RootNamespaceContext): AstNamespace {
        val namespace = AstNamespaceImpl()
        namespace.putNodeMetaData("isRootNamespace", true)
        // The root keeps every namespace body element in source order as its member statement.
        val nodes = ctx.namespaceBodyElement().map(::visitNamespaceBodyElement)
        val member = AstMemberStatement(nodes)
        // Without a namespace id from the source file, a random one is used
        val nameSpaceId = sourceFile.nameSpaceId ?: UUID.randomUUID().toString()
        // The root's identification carries only the namespace id as its element id, with no
        // declared or short name.
        val identification = AstIdentification(null, null, AstSimpleName(nameSpaceId))
        val declaration = AstDeclaration(false, identification)
        namespace.body = member
        namespace.declaration = declaration
        return configureAst(namespace, ctx)
    }

    @Done
    override fun visitIdentification(ctx: KerMLParser.IdentificationContext?): AstIdentification {
        // With no identification at all, the element still gets a fresh random id and no declared
        // or short name, so every element is addressable; the id differs on each parse.
        if (ctx == null) {
            val declarationName = null
            val declarationShortName = null
            val simpleElementId = UUID.randomUUID().toString()
            return AstIdentification(declarationName, declarationShortName, AstSimpleName(simpleElementId))
        }
        val shortNameNullableCtx = ctx.shortName
        val idNullableCtx = ctx.id
        val declarationNameNullableCtx = ctx.declaredName

        // The AST position comes from the first part present: declared name, then short name, then
        // id, and the whole identification only when none of them is given.
        val source = declarationNameNullableCtx
            ?: shortNameNullableCtx
            ?: idNullableCtx
            ?: ctx

        val declarationName = declarationNameNullableCtx?.let { visitName(it) }
        val declarationShortName = shortNameNullableCtx?.let { visitName(it) }
        val simpleElementId = visitElementId(idNullableCtx)
        return configureAst(AstIdentification(declarationName, declarationShortName, simpleElementId), source)
    }

    @Done
    override fun visitRelationshipBody(ctx: KerMLParser.RelationshipBodyContext): AstStatement {
        val nodes = ctx.relationshipOwnedElement().map(::visitRelationshipOwnedElement)
        return AstMemberStatement(nodes)
    }

    @Done
    override fun visitRelationshipOwnedElement(ctx: KerMLParser.RelationshipOwnedElementContext): AstDeclNode {
        // An owned related element takes precedence; otherwise the child is read as an owned
        // annotation.
        return ctx.ownedRelatedElement()?.let(::visitOwnedRelatedElement)
            ?: visitOwnedAnnotation(ctx.ownedAnnotation())
    }

    @Done
    override fun visitOwnedRelatedElement(ctx: KerMLParser.OwnedRelatedElementContext): AstDeclNode {
        // A non-feature element takes precedence; otherwise the child is read as a feature
        // element.
        return ctx.nonFeatureElement()?.let(::visitNonFeatureElement)
            ?: visitFeatureElement(ctx.featureElement())
    }

    @InProgress
    override fun visitDependency(ctx: KerMLParser.DependencyContext): AstDeclNode {
        val metadata = ctx.prefixMetadataAnnotation().map(::visitPrefixMetadataAnnotation)
        val identification = visitIdentification(ctx.identification())
        // Qualified names in the "from" group become the dependency sources and those in the "to"
        // group its targets, each list keeping source order.
        val source = visitQualifiedNameList(ctx.fromGroup)
        val target = visitQualifiedNameList(ctx.toGroup)
        val body = visitRelationshipBody(ctx.relationshipBody())
        val node = AstDependencyImpl()
        node.declaration = AstDeclaration(false, identification)
        // Prefix metadata is appended to the node's metadata list, keeping any entries already on
        // it.
        node.metadata.addAll(metadata)
        node.sources.addAll(source)
        node.targets.addAll(target)
        node.body = body
        return configureAst(node, ctx)
    }

    @Done
    override fun visitQualifiedNameList(ctx: KerMLParser.QualifiedNameListContext): List<AstExpression> {
        return ctx.qualifiedName().map(::visitQualifiedName)
    }

    @Done
    override fun visitAnnotation(ctx: KerMLParser.AnnotationContext): AstExpression {
        return visitQualifiedName(ctx.qualifiedName())
    }

    @Done
    override fun visitOwnedAnnotation(ctx: KerMLParser.OwnedAnnotationContext): AstDeclNode {
        return visitAnnotatingElement(ctx.annotatingElement())
    }

    @Done
    override fun visitAnnotatingElement(ctx: KerMLParser.AnnotatingElementContext): AstDeclNode {
        // The first alternative present wins, checked in this order; the metadata feature is the
        // fallback when the other three are absent.
        return ctx.documentation()?.let { visitDocumentation(it) }
            ?: ctx.comment()?.let { visitComment(it) }
            ?: ctx.textualRepresentation()?.let { visitTextualRepresentation(it) }
            ?: visitMetadataFeature(ctx.metadataFeature())
    }

    @Done
    override fun visitComment(ctx: KerMLParser.CommentContext): AstDeclNode {
        val identification = visitIdentification(ctx.identification())
        val locality = singleLineName(ctx.locale)
        // Each annotation is a qualified-name reference naming an element this comment is about.
        val references = ctx.annotation().map(::visitAnnotation)
        // A comment may have several body parts; all are kept in order.
        val bodies = multiName(ctx.body)
        val declaration = identification.toDeclaration()
        val node = AstCommentImpl()
        node.locale = locality
        node.about.addAll(references)
        node.bodies.addAll(bodies)
        node.declaration = declaration
        return configureAst(node, ctx)
    }

    @Done
    override fun visitDocumentation(ctx: KerMLParser.DocumentationContext): AstDeclNode {
        val identification = visitIdentification(ctx.identification())
        // The locale is optional and read from a single name.
        val locality = singleLineName(ctx.locale)
        val nameExpressions = multiName(ctx.body)
        val node = AstDocumentationImpl()
        node.bodies.addAll(nameExpressions)
        node.declaration = identification.toDeclaration()
        node.locale = locality
        return configureAst(node, ctx)
    }

    @Done
    override fun visitTextualRepresentation(ctx: KerMLParser.TextualRepresentationContext): AstDeclNode {
        val identification = visitIdentification(ctx.identification())
        // The language is read from a single name, and the body parts follow it in source order.
        val language = singleLineName(ctx.language)
        val dependencies = multiName(ctx.body)
        val node = AstTextualRepresentationImpl()
        node.declaration = identification.toDeclaration()
        node.language = language
        node.bodies.addAll(dependencies)
        return configureAst(node, ctx)
    }

    @InProgress
    override fun visitNamespace(ctx: KerMLParser.NamespaceContext): AstDeclNode {
        // Prefix metadata members come before the declaration and are stored ahead of the body.
        val metadata = ctx.prefixMetadataMember().map(::visitPrefixMetadataMember)
        val declaration = visitNamespaceDeclaration(ctx.namespaceDeclaration())
        val body = visitNamespaceBody(ctx.namespaceBody())
        val namespace = AstNamespaceImpl()
        namespace.metadata.addAll(metadata)
        namespace.declaration = declaration
        namespace.body = body
        return configureAst(namespace, ctx)
    }

    @Done
    override fun visitNamespaceDeclaration(ctx: KerMLParser.NamespaceDeclarationContext): AstDeclaration {
        return AstDeclaration(false, visitIdentification(ctx.identification()))
    }

    @Done
    override fun visitNamespaceBody(ctx: KerMLParser.NamespaceBodyContext): AstMemberStatement {
        // Elements whose visit returns null are dropped, so the body holds only built nodes.
        return AstMemberStatement(ctx.namespaceBodyElement().mapNotNull { visitNamespaceBodyElement(it) })
    }
}
