package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstTypeImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstSpecializationImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstSpecificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.parser.DefinitionPrefixResult
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.InProgress

// The visitor that turns KerML parse-tree rules into AST nodes.
class KerMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), KerMLVisitor<Any> {

    /**
     * fragment TypePrefix: (isAbstract = ABSTRACT)? (prefixMetadataMember)*
     */
    @Done
    override fun visitTypePrefix(ctx: KerMLParser.TypePrefixContext): DefinitionPrefixResult {
        val isAbstract = ctx.isAbstract.isBoolean()

        // Metadata members keep their source order, and the list is empty when the prefix has
        // none.
        val metadataMember =
            ctx.prefixMetadataMember().map {
                this.visitPrefixMetadataMember(it)
            }

        return DefinitionPrefixResult(
            AstModifier(isAbstract),
            extensionExpressions = metadataMember,
        )
    }

    /**
     * Rule: type
     */
    @Done
    override fun visitType(ctx: KerMLParser.TypeContext): AstDeclNode {
        // Prefix, declaration and body are visited in the order they appear in the rule.
        val prefixResult = this.visitTypePrefix(ctx.typePrefix())
        val declaration = this.visitTypeDeclaration(ctx.typeDeclaration())
        val body = this.visitTypeBody(ctx.typeBody())

        return AstTypeImpl().apply {
            // Prefix metadata goes into the node's metadata list, while the ABSTRACT flag travels
            // separately through the modifier.
            metadata.addAll(prefixResult.extensionExpressions)
            this.declaration = declaration
            this.modifier = prefixResult.modifier
            this.body = body
        }.configureAst(ctx)
    }

    /**
     * fragment TypeDeclaration: isSufficient? identification ownedMultiplicity? specializationPart? typeRelationshipPart*
     */
    @Done
    override fun visitTypeDeclaration(ctx: KerMLParser.TypeDeclarationContext): AstDeclaration {
        val isSufficient = ctx.isSufficient.isBoolean()
        val identification = this.visitIdentification(ctx.identification())
        // ownedMultiplicity is optional in the grammar, so multiplicityRange is null when the
        // declaration gives none.
        val multiplicityRange = ctx.ownedMultiplicity()?.let { this.visitOwnedMultiplicity(it) }

        val parentTypes = ArrayList<AstTypeReference>()

        // specializationPart is optional. Without it parentTypes stays empty, and it never holds
        // relationship-part entries.
        ctx.specializationPart()?.let {
            parentTypes += this.visitSpecializationPart(it)
        }

        // flatMap joins every relationship part's list into one flat list in source order, so two
        // disjoining parts with two entries each give four references.
        val relationshipTypes =
            ctx
                .typeRelationshipPart()
                .flatMap {
                    this.visitTypeRelationshipPart(it)
                }

        return AstDeclaration(
            isSufficient,
            identification,
            multiplicityRange,
            parentTypes,
            relationshipTypes,
        )
    }

    /**
     * fragment SpecializationPart: ownedSpecialization (COMMA ownedSpecialization)*
     */
    @Done
    override fun visitSpecializationPart(ctx: KerMLParser.SpecializationPartContext): List<AstTypeReference> =
        ctx.ownedSpecialization().map {
            // Each specialization expression is wrapped in AstSpecificationEntry so that the list
            // can be returned as AstTypeReference values.
            AstSpecificationEntry(this.visitOwnedSpecialization(it))
        }

    /**
     * Rule: conjugationPart
     */
    override fun visitConjugationPart(ctx: KerMLParser.ConjugationPartContext): AstTypeReference {
        TODO("Not implemented: visitConjugationPart")
    }

    /**
     * Rule: typeRelationshipPart
     */
    @Done
    override fun visitTypeRelationshipPart(ctx: KerMLParser.TypeRelationshipPartContext): List<AstTypeReference> =
        ctx.disjoiningPart()?.let { this.visitDisjoiningPart(it) }
            ?: ctx.unioningPart()?.let { this.visitUnioningPart(it) }
            ?: ctx.intersectingPart()?.let { this.visitIntersectingPart(it) }
            ?: this.visitDifferencingPart(ctx.differencingPart())

    /**
     * fragment DisjoiningPart: ownedDisjoining (COMMA ownedDisjoining)*
     */
    @Done
    override fun visitDisjoiningPart(ctx: KerMLParser.DisjoiningPartContext): List<AstTypeReference> =
        ctx.ownedDisjoining().map {
            this.visitOwnedDisjoining(it)
        }

    /**
     * fragment UnioningPart: unioning (COMMA unioning)*
     */
    @Done
    override fun visitUnioningPart(ctx: KerMLParser.UnioningPartContext): List<AstTypeReference> =
        ctx.unioning().map {
            this.visitUnioning(it)
        }

    /**
     * fragment IntersectingPart: intersecting (COMMA intersecting)*
     */
    @Done
    override fun visitIntersectingPart(ctx: KerMLParser.IntersectingPartContext): List<AstTypeReference> =
        ctx.intersecting().map {
            this.visitIntersecting(it)
        }

    /**
     * fragment DifferencingPart: differencing (COMMA differencing)*
     */
    @Done
    override fun visitDifferencingPart(ctx: KerMLParser.DifferencingPartContext): List<AstTypeReference> =
        ctx.differencing().map {
            this.visitDifferencing(it)
        }

    /**
     * fragment TypeBody
     *
     * TypeBodyItem: nonFeatureMember
     *              | featureMember
     *              | aliasMember
     *              | importRule
     */
    @Done
    override fun visitTypeBody(ctx: KerMLParser.TypeBodyContext): AstMemberStatement =
        ctx.typeBodyItem().map { this.visitTypeBodyItem(it) }.let { AstMemberStatement(it) }

    /**
     * Alternatives are tried in grammar order. When the first three are all absent, importRule is
     * the alternative the grammar leaves, so its visitor is called without a null check.
     */
    @Done
    override fun visitTypeBodyItem(ctx: KerMLParser.TypeBodyItemContext): AstDeclNode =
        ctx.nonFeatureMember()?.let { this.visitNonFeatureMember(it) }
            ?: ctx.featureMember()?.let { this.visitFeatureMember(it) }
            ?: ctx.aliasMember()?.let { this.visitAliasMember(it) }
            ?: this.visitImportRule(ctx.importRule())

    /**
     * FeatureMember
     */
    @Done
    override fun visitFeatureMember(ctx: KerMLParser.FeatureMemberContext): AstDeclNode =
        ctx.typeFeatureMember()?.let { this.visitTypeFeatureMember(it) }
            ?: this.visitOwnedFeatureMember(ctx.ownedFeatureMember())

    @InProgress
    override fun visitTypeFeatureMember(ctx: KerMLParser.TypeFeatureMemberContext): AstDeclNode {
        this.visitMemberPrefix(ctx.memberPrefix())
        return this.visitFeatureElement(ctx.featureElement())
    }

    @Done
    override fun visitOwnedFeatureMember(ctx: KerMLParser.OwnedFeatureMemberContext): AstDeclNode {
        val memberPrefix = this.visitMemberPrefix(ctx.memberPrefix())
        val featureElement = this.visitFeatureElement(ctx.featureElement())
        // The visibility from the member prefix is written onto the feature element before
        // configureAst, so the returned node carries both.
        featureElement.visibilityKind = memberPrefix
        return featureElement.configureAst(ctx)
    }

    /**
     * A chain-qualified name is either a plain qualified name or an owned feature chain. The chain
     * is visited only when no qualified name is present.
     */
    @Done
    override fun visitChainQualifiedName(ctx: KerMLParser.ChainQualifiedNameContext): AstExpression =
        ctx.qualifiedName()?.let { this.visitQualifiedName(it) }
            ?: this.visitOwnedFeatureChain(ctx.ownedFeatureChain())

    @InProgress
    override fun visitSpecialization(ctx: KerMLParser.SpecializationContext): AstDeclNode {
        this.visitIdentification(ctx.identification())
        this.visitChainQualifiedName(ctx.source)
        this.visitChainQualifiedName(ctx.target)
        this.visitRelationshipBody(ctx.relationshipBody())

        val specialization = AstSpecializationImpl()

        return specialization.configureAst(ctx)
    }

    /**
     * fragment OwnedSpecialization: chainQualifiedName
     */
    @Done
    override fun visitOwnedSpecialization(ctx: KerMLParser.OwnedSpecializationContext): AstExpression =
        this.visitChainQualifiedName(ctx.chainQualifiedName())
}
