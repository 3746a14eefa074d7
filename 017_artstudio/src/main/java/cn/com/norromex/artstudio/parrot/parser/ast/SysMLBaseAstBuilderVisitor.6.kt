package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstEnumerationDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstOccurrenceDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstPortionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstMultiplicityImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstEnumerationUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstOccurrenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.parser.DefinitionPrefixResult
import cn.com.norromex.artstudio.parrot.parser.OccurrenceUsagePrefixResult

/**
 * Builds AST nodes for enumeration and occurrence definitions and usages from SysML parse-tree
 * contexts.
 */
class SysMLBaseAstBuilderVisitor : SysMLVisitor<Any>,
    AbstractBaseAstBuilderVisitor<Any>() {

    override fun visitEnumerationDefinition(ctx: SysMLParser.EnumerationDefinitionContext): AstDeclNode {
        val extensionKeywords = ctx.definitionExtensionKeyword().map { visitDefinitionExtensionKeyword(it) }
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitEnumerationBody(ctx.enumerationBody())
        val ast = AstEnumerationDefinitionImpl().apply {
            // Enumeration definitions parse no prefix, so they always start from the default
            // modifier.
            this.modifier = AstModifier.default()
            this.metadata += extensionKeywords
            this.declaration = declaration
            this.body = body
        }
        // The node is configured only after every field is filled, the same order used by each
        // builder here.
        return configureAst(ast, ctx)
    }

    override fun visitEnumerationBody(ctx: SysMLParser.EnumerationBodyContext): AstMemberStatement =
        AstMemberStatement(ctx.enumerationBodyItem().map { visitEnumerationBodyItem(it) })

    override fun visitEnumerationBodyItem(ctx: SysMLParser.EnumerationBodyItemContext): AstDeclNode {
        // An annotating member wins when its visit returns a node. A null result falls through to
        // the enumeration usage member.
        ctx.annotatingMember()?.let { visitAnnotatingMember(it) }?.let { return it }
        return visitEnumerationUsageMember(ctx.enumerationUsageMember())
    }

    override fun visitEnumerationUsageMember(ctx: SysMLParser.EnumerationUsageMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        // The visibility from the member prefix is set on the node built for the enumerated value,
        // replacing whatever that visit left there.
        return visitEnumeratedValue(ctx.enumeratedValue()).apply {
            this.visibilityKind = visibilityKind
        }
    }

    override fun visitEnumeratedValue(ctx: SysMLParser.EnumeratedValueContext): AstDeclNode {
        val usageExtensionKeywords = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        val usage = visitUsage(ctx.usage())
        val ast = AstEnumerationUsageImpl().apply {
            this.metadata += usageExtensionKeywords
            this.declaration = usage.declaration
            this.valueExpression = usage.valueExpression
            this.body = usage.statement
        }
        return configureAst(ast, ctx)
    }

    override fun visitEnumerationUsage(ctx: SysMLParser.EnumerationUsageContext): AstDeclNode {
        val usagePrefix = visitUsagePrefix(ctx.usagePrefix())
        val usage = visitUsage(ctx.usage())
        return AstEnumerationUsageImpl().apply {
            this.metadata += usagePrefix.metadataExpressions
            this.modifier = usagePrefix.modifier
            this.declaration = usage.declaration
            this.valueExpression = usage.valueExpression
            this.body = usage.statement
        }.let { configureAst(it, ctx) }
    }

    override fun visitOccurrenceDefinitionPrefix(ctx: SysMLParser.OccurrenceDefinitionPrefixContext): DefinitionPrefixResult {
        val basicDefinitionPrefix = visitBasicDefinitionPrefix(ctx.basicDefinitionPrefix())
        basicDefinitionPrefix.individual = ctx.isIndividual.isBoolean()
        val emptyMultiplicity = ctx.emptyMultiplicityMember()?.let { visitEmptyMultiplicityMember(it) }
        // Keywords whose visit yields null are dropped. The other extension-keyword lists here
        // keep every result.
        val definitionExtensionKeywords = ctx.definitionExtensionKeyword().mapNotNull {
            visitDefinitionExtensionKeyword(it)
        }
        return DefinitionPrefixResult(
            basicDefinitionPrefix,
            emptyMultiplicity,
            definitionExtensionKeywords
        )
    }

    override fun visitOccurrenceDefinition(ctx: SysMLParser.OccurrenceDefinitionContext): AstDeclNode {
        val prefix = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definition = visitDefinition(ctx.definition())
        val ast = AstOccurrenceDefinitionImpl().apply {
            this.modifier = prefix.modifier
            this.multiplicity = prefix.multiplicity
            this.metadata += prefix.extensionExpressions
            this.declaration = definition.declaration
            this.body = definition.body
        }
        return configureAst(ast, ctx)
    }

    override fun visitIndividualDefinition(ctx: SysMLParser.IndividualDefinitionContext): AstDeclNode {
        // Without a basic prefix, a default modifier stands in, so the individual flag below
        // always has a target.
        val basicDefinitionPrefix =
            ctx.basicDefinitionPrefix()?.let { visitBasicDefinitionPrefix(it) } ?: AstModifier.default()
        val definitionExtensionKeywords = ctx.definitionExtensionKeyword().map { visitDefinitionExtensionKeyword(it) }
        val definition = visitDefinition(ctx.definition())
        return AstOccurrenceDefinitionImpl().apply {
            this.modifier = basicDefinitionPrefix
            // This runs after the assignment above, so the flag lands on the modifier this node
            // holds.
            this.modifier.individual = ctx.isIndividual.isBoolean()
            this.metadata += definitionExtensionKeywords
            this.declaration = definition.declaration
            this.body = definition.body
        }.let { configureAst(it, ctx) }
    }

    override fun visitEmptyMultiplicityMember(ctx: SysMLParser.EmptyMultiplicityMemberContext): AstDeclNode =
        visitEmptyMultiplicity(ctx.emptyMultiplicity())

    /**
     * An empty multiplicity becomes a multiplicity node with no bounds assigned.
     */
    override fun visitEmptyMultiplicity(ctx: SysMLParser.EmptyMultiplicityContext): AstDeclNode =
        AstMultiplicityImpl().let { configureAst(it, ctx) }

    override fun visitOccurrenceUsagePrefix(ctx: SysMLParser.OccurrenceUsagePrefixContext): OccurrenceUsagePrefixResult {
        // An end prefix takes precedence. The basic prefix is consulted only when no end prefix
        // was parsed.
        val prefixResult = ctx.endUsagePrefix()?.let { visitEndUsagePrefix(it) } ?: visitBasicUsagePrefix(
            ctx.basicUsagePrefix()
        )
        // The individual flag from this rule overwrites the one the nested prefix produced.
        prefixResult.modifier.individual = ctx.isIndividual.isBoolean()
        // portionKindArg is null when no portion keyword appears, so fromString receives null
        // text. The kind is stored on the modifier and also passed separately in the result.
        val portionKind = AstPortionKind.fromString(ctx.portionKindArg?.text)
        prefixResult.modifier.portionKind = portionKind
        val metadata = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        return OccurrenceUsagePrefixResult(
            prefixResult.modifier,
            portionKind,
            metadata,
            prefixResult.crossFeature,
        )
    }

    override fun visitOccurrenceUsage(ctx: SysMLParser.OccurrenceUsageContext): AstDeclNode {
        val occurrenceUsagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usage = visitUsage(ctx.usage())
        val ast = AstOccurrenceUsageImpl().apply {
            this.metadata.addAll(occurrenceUsagePrefix.metadataExpressions)
            this.modifier = occurrenceUsagePrefix.modifier
            this.declaration = usage.declaration
            // A cross feature from the prefix, when present, comes first, followed by the members
            // of the usage's own statement. A statement that is not an AstMemberStatement adds no
            // members.
            this.body = AstMemberStatement(
                listOfNotNull(occurrenceUsagePrefix.crossFeature) +
                        ((usage.statement as? AstMemberStatement)?.members ?: emptyList())
            )
            this.valueExpression = usage.valueExpression
        }
        return configureAst(ast, ctx)
    }

    override fun visitIndividualUsage(ctx: SysMLParser.IndividualUsageContext): AstDeclNode {
        val usagePrefix = visitBasicUsagePrefix(ctx.basicUsagePrefix())
        val usageExtensionKeywords = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        val usage = visitUsage(ctx.usage())
        return AstOccurrenceUsageImpl().apply {
            this.modifier = usagePrefix.modifier
            // The flag must be set after the modifier is assigned; setting it earlier would change
            // only the prefix object.
            this.modifier.individual = ctx.isIndividual.isBoolean()
            this.metadata += usageExtensionKeywords
            this.declaration = usage.declaration
            this.body = usage.statement
            this.valueExpression = usage.valueExpression
        }.let { configureAst(it, ctx) }
    }
}
