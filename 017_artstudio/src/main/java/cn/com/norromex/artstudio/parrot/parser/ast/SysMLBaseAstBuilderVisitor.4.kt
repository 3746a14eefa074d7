package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstReferenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.UsageCompletionResult
import cn.com.norromex.artstudio.parrot.parser.UsagePrefixResult
import cn.com.norromex.artstudio.parrot.parser.UsageResult
import cn.com.norromex.artstudio.parrot.parser.plus

class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any?>(), SysMLVisitor<Any?> {
    override fun visitUsageDeclaration(ctx: SysMLParser.UsageDeclarationContext?): AstDeclaration {
        // A null context gives an empty declaration instead of failing, because visitUsage passes
        // ctx.usageDeclaration() through without checking it.
        if (ctx == null) {
            return AstDeclaration()
        }
        return visitFeatureDeclaration(ctx.featureDeclaration())
    }

    override fun visitUsageCompletion(ctx: SysMLParser.UsageCompletionContext): UsageCompletionResult {
        var valueExpression: AstNode? = null
        val valuePart = ctx.valuePart()
        if (valuePart != null) {
            valueExpression = visitValuePart(valuePart)
        }

        // With no body, an empty member statement is used, so UsageCompletionResult always holds a
        // non-null statement. Default reference usages keep a null body instead.
        var statement: AstStatement = AstMemberStatement()
        val usageBody = ctx.usageBody()
        if (usageBody != null) {
            statement = visitUsageBody(usageBody)
        }

        return UsageCompletionResult(valueExpression, statement)
    }

    override fun visitUsage(ctx: SysMLParser.UsageContext): UsageResult {
        val declaration = visitUsageDeclaration(ctx.usageDeclaration())
        val completionResult = visitUsageCompletion(ctx.usageCompletion())
        return UsageResult(declaration, completionResult.valueExpression, completionResult.statement)
    }

    override fun visitUsageBody(ctx: SysMLParser.UsageBodyContext): AstStatement {
        return visitDefinitionBody(ctx.definitionBody())
    }

    override fun visitDefaultReferenceUsage(ctx: SysMLParser.DefaultReferenceUsageContext): AstUsage {
        val isEnd = isBoolean(ctx.isEnd)
        val modifier = visitRefPrefix(ctx.refPrefix())
        // These flags are set after visitRefPrefix so they overwrite whatever the prefix produced.
        // A reference usage is always marked reference and never composite.
        modifier.isEnd = isEnd
        modifier.reference = true
        modifier.composite = false

        val declaration = visitUsageDeclaration(ctx.usageDeclaration())

        var valueExpression: AstNode? = null
        val valuePartContext = ctx.valuePart()
        if (valuePartContext != null) {
            valueExpression = visitValuePart(valuePartContext)
        }

        var statement: AstStatement? = null
        val definitionBodyContext = ctx.usageBody()
        if (definitionBodyContext != null) {
            statement = visitUsageBody(definitionBodyContext)
        }

        val ast = AstReferenceUsageImpl()
        ast.modifier = modifier
        ast.declaration = declaration
        ast.valueExpression = valueExpression
        ast.body = statement

        return configureAst(ast, ctx)
    }

    override fun visitReferenceUsage(ctx: SysMLParser.ReferenceUsageContext): AstReferenceUsage {
        val endUsagePrefix = ctx.endUsagePrefix()
        // Both branches assign usagePrefix, so it is always set before it is read below.
        lateinit var usagePrefix: UsagePrefixResult
        if (endUsagePrefix != null) {
            usagePrefix = visitEndUsagePrefix(endUsagePrefix)
        } else {
            val modifier = visitRefPrefix(ctx.refPrefix())
            usagePrefix = UsagePrefixResult(modifier, null)
        }
        val usage = visitUsage(ctx.usage())

        val ast = AstReferenceUsageImpl()

        ast.modifier = usagePrefix.modifier
        // The modifier from an end prefix gets the same reference/non-composite flags as one built
        // from refPrefix.
        ast.modifier.reference = true
        ast.modifier.composite = false

        ast.declaration = usage.declaration
        ast.valueExpression = usage.valueExpression
        ast.body = usage.statement

        return configureAst(ast, ctx)
    }

    override fun visitVariantReference(ctx: SysMLParser.VariantReferenceContext): AstDeclNode {
        val ownedReferenceSubsetting = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())

        // Each feature specialization can yield several entries, so the lists are flattened into
        // one.
        val featureSpecialization =
            ctx.featureSpecialization().flatMap { visitFeatureSpecialization(it) }

        val body = visitUsageBody(ctx.usageBody())

        val reference = (ownedReferenceSubsetting as? AstReferenceSubsettingEntry)?.expression as? AstNameExpression

        // A variant reference has no name of its own, so its identification is empty. The owned
        // reference subsetting is combined with the feature specializations, in that order, to
        // form its specializations.
        val declaration = AstDeclaration(
            false,
            AstIdentification(),
            null,
            plus(ownedReferenceSubsetting, featureSpecialization)
        )

        val ast = AstReferenceUsageImpl()
        // Only the flags are set here. The rest of the modifier keeps the defaults of
        // AstReferenceUsageImpl.
        ast.modifier.reference = true
        ast.modifier.composite = false
        ast.declaration = declaration
        ast.body = body

        return configureAst(ast, ctx)
    }

    override fun visitOccurrenceUsageElement(ctx: SysMLParser.OccurrenceUsageElementContext): AstDeclNode {
        // Structure elements are checked first. Otherwise a behavior element is taken to be
        // present.
        ctx.structureUsageElement()?.let {
            return visitStructureUsageElement(it)
        }

        return visitBehaviorUsageElement(ctx.behaviorUsageElement())
    }

    override fun visitStructureUsageElement(ctx: SysMLParser.StructureUsageElementContext): AstDeclNode {
        ctx.occurrenceUsage()?.let {
            return visitOccurrenceUsage(it)
        }

        // Each present alternative returns at once. If none is present, or a connection usage does
        // not yield a declaration node, the chain ends in null and the final !! throws
        // NullPointerException.
        return ctx.individualUsage()?.let {
            return visitIndividualUsage(it)
        } ?: ctx.portionUsage()?.let {
            return visitPortionUsage(it)
        } ?: ctx.eventOccurrenceUsage()?.let {
            return visitEventOccurrenceUsage(it)
        } ?: ctx.itemUsage()?.let {
            return visitItemUsage(it)
        } ?: ctx.partUsage()?.let {
            return visitPartUsage(it)
        } ?: ctx.viewUsage()?.let {
            return visitViewUsage(it)
        } ?: ctx.renderingUsage()?.let {
            return visitRenderingUsage(it)
        } ?: ctx.portUsage()?.let {
            return visitPortUsage(it)
        } ?: ctx.connectionUsage()?.let {
            // Connection usages go through the generic dispatch; a result that is not a declaration node falls through
            visit(it) as? AstDeclNode
        }?.let {
            return it
        } ?: ctx.interfaceUsage()?.let {
            return visitInterfaceUsage(it)
        } ?: ctx.allocationUsage()?.let {
            return visitAllocationUsage(it)
        } ?: ctx.message()?.let {
            return visitMessage(it)
        } ?: ctx.flowUsage()?.let {
            return visitFlowUsage(it)
        } ?: ctx.successionFlowUsage()?.let {
            return visitSuccessionFlowUsage(it)
        }!!
    }

    override fun visitNonOccurrenceUsageElement(ctx: SysMLParser.NonOccurrenceUsageElementContext): AstDeclNode {
        // Alternatives are tried in this order. extendedUsage is the fallback when none of the
        // others is present.
        ctx.defaultReferenceUsage()?.let {
            return visitDefaultReferenceUsage(it)
        }

        ctx.referenceUsage()?.let {
            return visitReferenceUsage(it)
        }

        ctx.attributeUsage()?.let {
            return visitAttributeUsage(it)
        }

        ctx.enumerationUsage()?.let {
            return visitEnumerationUsage(it)
        }

        ctx.bindingConnectorAsUsage()?.let {
            return visitBindingConnectorAsUsage(it)
        }

        ctx.successionAsUsage()?.let {
            return visitSuccessionAsUsage(it)
        }

        return visitExtendedUsage(ctx.extendedUsage())
    }

}
