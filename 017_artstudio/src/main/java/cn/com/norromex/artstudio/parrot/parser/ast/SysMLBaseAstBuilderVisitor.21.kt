package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstViewDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstViewRenderingMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstIncludeUseCaseUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstRenderingUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstUseCaseUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstViewUsageImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import cn.com.norromex.artstudio.parrot.parser.plus

/**
 * Builds AST nodes for the use case and view rules; each visitor ends with configureAst(ctx) and a
 * cast, so a node that does not match the declared return type fails with ClassCastException.
 */
class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(),
    SysMLVisitor<Any> {
    // region view definition

    override fun visitUseCaseUsage(ctx: SysMLParser.UseCaseUsageContext): AstDeclNode {
        val usagePrefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val actionUsageDeclarationResult = visitActionUsageDeclaration(ctx.actionUsageDeclaration())
        val caseBody = visitCaseBody(ctx.caseBody())

        return AstUseCaseUsageImpl().apply {
            // UsagePrefix
            metadata.addAll(usagePrefixResult.metadataExpressions)
            modifier = usagePrefixResult.modifier

            // UsageDeclaration
            declaration = actionUsageDeclarationResult.declaration

            // body
            body = caseBody
        }.configureAst(ctx) as AstDeclNode
    }

    override fun visitIncludeUseCaseUsage(ctx: SysMLParser.IncludeUseCaseUsageContext): AstDeclNode {
        val usagePrefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        // With an owned reference subsetting, the declaration is built here rather than by
        // visitUsageDeclaration; it is never abstract and has no name or short name, only an
        // element id.
        val usageDeclaration = when {
            ctx.ownedReferenceSubsetting() != null -> {
                val ownedReferenceSubsetting = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
                val featureSpecializationPart = ctx.featureSpecializationPart()
                    ?.let { visit(it) as? FeatureSpecializationPartResult }
                val astElementId = visitElementId(ctx.elementId())
                val identification = AstIdentification(null, null, astElementId)
                    .configureAst(ctx.elementId() ?: ctx) as AstIdentification
                val multiplicity = featureSpecializationPart?.multiplicityPartResult?.multiplicityRange
                // A missing feature specialization part adds an empty list, leaving only the
                // reference subsetting.
                val typings = ownedReferenceSubsetting.plus(featureSpecializationPart?.references ?: emptyList())
                // Ordered and nonunique default to false when there is no multiplicity part.
                val isOrdered = featureSpecializationPart?.multiplicityPartResult?.isOrdered ?: false
                val isNonunique = featureSpecializationPart?.multiplicityPartResult?.isNonunique ?: false
                AstDeclaration(
                    isAbstract = false,
                    identity = identification,
                    multiplicity = multiplicity,
                    typings = typings,
                    isOrdered = isOrdered,
                    isNonunique = isNonunique,
                )
            }
            else -> visitUsageDeclaration(ctx.usageDeclaration())
        }
        // The value part is optional, so the value expression stays null when it is absent.
        val valueExpression = ctx.valuePart()?.let { visitValuePart(it) }
        val caseBody = visitCaseBody(ctx.caseBody())

        return AstIncludeUseCaseUsageImpl().apply {
            // UsagePrefix
            metadata.addAll(usagePrefixResult.metadataExpressions)
            modifier = usagePrefixResult.modifier
            // individual 是语义指定
            modifier.individual = isBoolean(ctx.occurrenceUsagePrefix().isIndividual)
            // UsageDeclaration
            declaration = usageDeclaration
            // body
            this.valueExpression = valueExpression
            body = caseBody
        }.configureAst(ctx) as AstDeclNode
    }

    override fun visitViewDefinition(ctx: SysMLParser.ViewDefinitionContext): AstDeclNode {
        val occurrenceDefinitionPrefix = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definitionDeclaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val statement = visitViewDefinitionBody(ctx.viewDefinitionBody())

        return AstViewDefinitionImpl().apply {
            // OccurrenceDefinitionPrefix
            modifier = occurrenceDefinitionPrefix.modifier
            multiplicity = occurrenceDefinitionPrefix.multiplicity
            metadata.addAll(occurrenceDefinitionPrefix.extensionExpressions)

            // Declaration
            declaration = definitionDeclaration

            // ViewBody
            body = statement
        }.configureAst(ctx) as AstDeclNode
    }

    override fun visitViewDefinitionBody(ctx: SysMLParser.ViewDefinitionBodyContext): AstStatement {
        // An empty body gives an AstMemberStatement with no children.
        val children = ctx.viewDefinitionBodyItem().map { visitViewDefinitionBodyItem(it) }
        return AstMemberStatement(children)
    }

    /**
     * Rendering members are tried last and their context is read without a null check, so they
     * must be the only remaining alternative.
     */
    override fun visitViewDefinitionBodyItem(ctx: SysMLParser.ViewDefinitionBodyItemContext): AstDeclNode {
        // a definition body item that yields nothing falls through to the other alternatives
        return ctx.definitionBodyItem()?.let { visitDefinitionBodyItem(it) }
            ?: ctx.elementFilterMember()?.let { visitElementFilterMember(it) }
            ?: visitViewRenderingMember(ctx.viewRenderingMember())
    }

    override fun visitViewRenderingMember(ctx: SysMLParser.ViewRenderingMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        // visit dispatches on the concrete rendering alternative; the cast fails if that visitor
        // returns something other than an AstDeclNode.
        val viewRenderingUsage = visit(ctx.viewRenderingUsage()) as AstDeclNode

        return AstViewRenderingMembershipImpl().apply {
            this.visibilityKind = visibilityKind
            this.targets.add(viewRenderingUsage)
        }.configureAst(ctx) as AstDeclNode
    }

    // endregion

    // region view

    override fun visitOwnedSubUsage(ctx: SysMLParser.OwnedSubUsageContext): AstDeclNode {
        val ownedReferenceSubsetting = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        val specialization = ctx.featureSpecialization()
            .flatMap { visitFeatureSpecialization(it) }
        val statement = visitUsageBody(ctx.usageBody())
        // A rendering sub-usage has no identity, multiplicity or typings; the referenced feature
        // and any further specializations all go into specialization.
        val declaration = AstDeclaration(
            isAbstract = false,
            identity = AstIdentification(),
            multiplicity = null,
            typings = emptyList(),
            specialization = ownedReferenceSubsetting.plus(specialization),
        )
        return AstRenderingUsageImpl().apply {
            this.declaration = declaration
            body = statement
        }.configureAst(ctx) as AstDeclNode
    }

    override fun visitPrefixUsage(ctx: SysMLParser.PrefixUsageContext): AstDeclNode {
        // One metadata entry per extension keyword, in source order.
        val metadata = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        val result = visitUsage(ctx.usage())

        return AstRenderingUsageImpl().apply {
            this.metadata.addAll(metadata)
            this.declaration = result.declaration
            this.valueExpression = result.valueExpression
            body = result.statement
        }.configureAst(ctx) as AstDeclNode
    }

    override fun visitViewUsage(ctx: SysMLParser.ViewUsageContext): AstDeclNode {
        val occurrenceUsagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageDeclaration = visitUsageDeclaration(ctx.usageDeclaration())
        val valuePart = ctx.valuePart()?.let { visitValuePart(it) }
        val viewBody = visitViewBody(ctx.viewBody())

        return AstViewUsageImpl().apply {
            // OccurrenceUsagePrefix
            metadata.addAll(occurrenceUsagePrefix.metadataExpressions)
            modifier = occurrenceUsagePrefix.modifier
            // UsageDeclaration
            declaration = usageDeclaration
            // valuePart
            valueExpression = valuePart
            // ViewBody
            body = viewBody
        }.configureAst(ctx) as AstDeclNode
    }

    override fun visitViewBody(ctx: SysMLParser.ViewBodyContext): AstMemberStatement {
        val children = ctx.viewBodyItem().map { visitViewBodyItem(it) }
        return AstMemberStatement(children)
    }

    override fun visitViewBodyItem(ctx: SysMLParser.ViewBodyItemContext): AstDeclNode {
        // a definition body item that yields nothing falls through to the other alternatives
        return ctx.definitionBodyItem()?.let { visitDefinitionBodyItem(it) }
            ?: ctx.elementFilterMember()?.let { visitElementFilterMember(it) }
            ?: ctx.expose()?.let { visitExpose(it) }
            ?: visitViewRenderingMember(ctx.viewRenderingMember())
    }

    override fun visitExposePrefix(ctx: SysMLParser.ExposePrefixContext): Any {
        TODO("Not implemented: visitExposePrefix")
    }

    override fun visitExposeVisibilityKind(ctx: SysMLParser.ExposeVisibilityKindContext): Any {
        TODO("Not implemented: visitExposeVisibilityKind")
    }

    override fun visitExpose(ctx: SysMLParser.ExposeContext): AstDeclNode {
        // A membership expose takes precedence; otherwise the namespace expose context is visited
        // directly.
        val nameSpace = ctx.membershipExpose()?.let { visitMembershipExpose(ctx.membershipExpose()) }
            ?: visitNamespaceExpose(ctx.namespaceExpose())
        // The relationship body is attached to the expose node before it is configured and
        // returned.
        nameSpace.body = visitRelationshipBody(ctx.relationshipBody())
        return nameSpace.configureAst(ctx) as AstDeclNode
    }

    // endregion

}
