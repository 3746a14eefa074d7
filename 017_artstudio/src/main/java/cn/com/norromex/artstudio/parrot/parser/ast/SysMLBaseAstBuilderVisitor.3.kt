package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstVariantMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstReferenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.DefinitionResult
import cn.com.norromex.artstudio.parrot.parser.ModifierDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.UsagePrefixResult

class SysMLBaseAstBuilderVisitor
    : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {

    override fun visitBasicDefinitionPrefix(ctx: SysMLParser.BasicDefinitionPrefixContext?): AstModifier {
        // A definition prefix may lack a basic prefix, and then the default modifier is returned.
        if (ctx == null) return AstModifier.default_()
        return AstModifier(ctx.isAbstract.isBoolean(), isVariation = ctx.isVariation.isBoolean())
    }

    override fun visitDefinitionExtensionKeyword(ctx: SysMLParser.DefinitionExtensionKeywordContext): AstDeclNode {
        return visitPrefixMetadataMember(ctx.prefixMetadataMember())
    }

    override fun visitDefinitionPrefix(ctx: SysMLParser.DefinitionPrefixContext): AstModifier {
        return visitBasicDefinitionPrefix(ctx.basicDefinitionPrefix())
    }

    override fun visitDefinition(ctx: SysMLParser.DefinitionContext): DefinitionResult {
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val bodyStatement = visitDefinitionBody(ctx.definitionBody())
        return DefinitionResult(declaration, bodyStatement as AstStatement)
    }

    override fun visitDefinitionDeclaration(ctx: SysMLParser.DefinitionDeclarationContext): AstDeclaration {
        val identification = visitIdentification(ctx.identification())
        // With no subclassification part, the supertype list is empty.
        val superTypes = ctx.subclassificationPart()?.run(::visitSubclassificationPart) ?: emptyList()

        return AstDeclaration(false, identification, null, superTypes)
    }

    override fun visitDefinitionBody(ctx: SysMLParser.DefinitionBodyContext): AstMemberStatement {
        val members = ctx.definitionBodyItem().map(::visitDefinitionBodyItem)
        return AstMemberStatement(members)
    }

    override fun visitDefinitionBodyItem(ctx: SysMLParser.DefinitionBodyItemContext): AstDeclNode {
        // Alternatives are tried in this order, and the first one present wins. The import rule is
        // the fallback and is visited without a null check.
        return ctx.definitionMember()?.run(::visitDefinitionMember)
            ?: ctx.variantUsageMember()?.run(::visitVariantUsageMember)
            ?: ctx.nonOccurrenceUsageMember()?.run(::visitNonOccurrenceUsageMember)
            ?: ctx.aliasMember()?.run(::visitAliasMember)
            ?: ctx.occurrenceUsageMember()?.let {
                // the empty succession is visited, but only the occurrence usage is returned
                ctx.emptySuccessionMember()?.run(::visitEmptySuccessionMember)
                // The return leaves visitDefinitionBodyItem at once, so the import rule is never
                // tried once an occurrence usage member matched.
                return visitOccurrenceUsageMember(ctx.occurrenceUsageMember())
            }
            ?: visitImportRule(ctx.importRule())
    }

    override fun visitDefinitionMember(ctx: SysMLParser.DefinitionMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val declarationNode = visitDefinitionElement(ctx.definitionElement())
        // The member prefix's visibility replaces any visibility the element was built with.
        declarationNode.visibilityKind = visibilityKind

        return declarationNode.configureAst(ctx)
    }

    override fun visitVariantUsageMember(ctx: SysMLParser.VariantUsageMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())

        val declarationNode = visitVariantUsageElement(ctx.variantUsageElement())

        val variantMember = AstVariantMembershipImpl()
        variantMember.visibilityKind = visibilityKind
        // The usage becomes the target of a new variant membership, and the membership is returned
        // in its place.
        variantMember.targets.add(declarationNode)

        // the variant membership is named after the first subsetted name, if any
        (declarationNode as? AstUsage)?.declaration?.referenceTypes
            ?.filterIsInstance<AstReferenceSubsettingEntry>()
            ?.firstOrNull()
            ?.expression
            ?.let { expression ->
                return@let (expression as? AstNameExpression)?.name?.let { name -> AstIdentification(name, null) }
            }
            ?.let { AstDeclaration(false, it, null, emptyList()) }
            ?.let {
                variantMember.declaration = it
            }

        return variantMember.configureAst(ctx)
    }

    override fun visitNonOccurrenceUsageMember(ctx: SysMLParser.NonOccurrenceUsageMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val declarationNode = visitNonOccurrenceUsageElement(ctx.nonOccurrenceUsageElement())
        declarationNode.visibilityKind = visibilityKind
        return declarationNode.configureAst(ctx)
    }

    override fun visitOccurrenceUsageMember(ctx: SysMLParser.OccurrenceUsageMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val declarationNode = visitOccurrenceUsageElement(ctx.occurrenceUsageElement())
        declarationNode.visibilityKind = visibilityKind
        return declarationNode.configureAst(ctx)
    }

    override fun visitStructureUsageMember(ctx: SysMLParser.StructureUsageMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val declarationNode = visitStructureUsageElement(ctx.structureUsageElement())
        declarationNode.visibilityKind = visibilityKind
        return declarationNode.configureAst(ctx)
    }

    override fun visitBehaviorUsageMember(ctx: SysMLParser.BehaviorUsageMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val declarationNode = visitBehaviorUsageElement(ctx.behaviorUsageElement())
        declarationNode.visibilityKind = visibilityKind
        return declarationNode
    }

    override fun visitRefPrefix(ctx: SysMLParser.RefPrefixContext): AstModifier {
        val direction = visitFeatureDirection(ctx.direction)
        return AstModifier(
            ctx.isAbstract.isBoolean(),
            direction = direction,
            isConstant = ctx.isConstant.isBoolean(),
            isDerived = ctx.isDerived.isBoolean(),
            isVariation = ctx.isVariation.isBoolean(),
        )
    }

    override fun visitBasicUsagePrefix(ctx: SysMLParser.BasicUsagePrefixContext): UsagePrefixResult {
        // A basic prefix carries no declaration of its own.
        return UsagePrefixResult(visitRefPrefix(ctx.refPrefix())
            .also {
                it.isReference = ctx.isReference.isBoolean()
                // isComposite is always the negation of isReference, so a basic usage is exactly
                // one of the two.
                it.isComposite = !ctx.isReference.isBoolean()
            },
            null
        )
    }

    override fun visitEndUsagePrefix(ctx: SysMLParser.EndUsagePrefixContext): UsagePrefixResult {
        val modifier = AstModifier(isEnd = ctx.isEnd.isBoolean())
            .let {
                // The direction is overwritten only when one is written. Otherwise the AstModifier
                // default is kept.
                ctx.featureDirection()?.run(::visitFeatureDirection)?.let { direction -> it.direction = direction}
                return@let it
            }

        val feature = ctx.ownedCrossFeatureMember()?.run(::visitOwnedCrossFeatureMember)
        val crossFeature: AstReferenceUsage? = feature?.let { result ->
            val usage = AstReferenceUsageImpl()
            usage.modifier = result.modifier
            // A cross feature is always a non-composite reference, whatever the ref prefix parsed.
            usage.modifier.isReference = true
            usage.modifier.isComposite = false
            usage.declaration = result.declaration

            // The source range is taken from the cross feature member, not from the whole end
            // prefix.
            usage.configureAst(ctx.ownedCrossFeatureMember())
            usage
        }

        return UsagePrefixResult(
            modifier = modifier,
            declaration = feature?.declaration,
            crossFeature = crossFeature,
        )
    }

    override fun visitUnextendedUsagePrefix(ctx: SysMLParser.UnextendedUsagePrefixContext): UsagePrefixResult {
        // An end prefix takes precedence, and the basic prefix is visited only when it is absent.
        return ctx.endUsagePrefix()?.run(::visitEndUsagePrefix)
            ?: visitBasicUsagePrefix(ctx.basicUsagePrefix())
    }

    override fun visitUsageExtensionKeyword(ctx: SysMLParser.UsageExtensionKeywordContext): AstDeclNode {
        return visitPrefixMetadataMember(ctx.prefixMetadataMember())
    }

    override fun visitUsagePrefix(ctx: SysMLParser.UsagePrefixContext): UsagePrefixResult {
        val result = visitUnextendedUsagePrefix(ctx.unextendedUsagePrefix())

        val extensions = ctx.usageExtensionKeyword().map(::visitUsageExtensionKeyword)

        // The result is rebuilt only to attach the extension keywords in source order. The
        // modifier, declaration and cross feature pass through unchanged.
        return UsagePrefixResult(result.modifier, result.declaration, extensions, result.crossFeature)
    }

    override fun visitOwnedCrossFeatureMember(ctx: SysMLParser.OwnedCrossFeatureMemberContext): ModifierDeclarationResult {
        return visitOwnedCrossFeature(ctx.ownedCrossFeature())
    }

    override fun visitOwnedCrossFeature(ctx: SysMLParser.OwnedCrossFeatureContext): ModifierDeclarationResult {
        // Only the modifier of the basic prefix is kept. Its declaration is always null, so the
        // usage declaration supplies the one returned.
        return ModifierDeclarationResult(visitBasicUsagePrefix(ctx.basicUsagePrefix()).modifier, visitUsageDeclaration(ctx.usageDeclaration()))
    }
}
