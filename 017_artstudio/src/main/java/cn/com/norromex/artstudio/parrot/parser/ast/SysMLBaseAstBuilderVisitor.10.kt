package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser.*
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.node.def.AstFlowDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstFlowDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstFlowEndImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstFlowUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSuccessionFlowUsageImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.parser.ConnectorDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.ConnectorPartResult
import cn.com.norromex.artstudio.parrot.parser.FlowDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done

class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {

    /**
     * Builds the node from the occurrence prefix and the generic definition; the prefix's
     * extension expressions are kept as metadata.
     */
    override fun visitFlowDefinition(ctx: FlowDefinitionContext): AstFlowDefinition {
        val prefix = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definition = visitDefinition(ctx.definition())
        val node = AstFlowDefinitionImpl()
        node.modifier = prefix.modifier
        node.multiplicity = prefix.multiplicity
        node.metadata.addAll(prefix.extensionExpressions)
        node.declaration = definition.declaration
        node.body = definition.body
        return node.configureAst(ctx)
    }

    /**
     * Unlike visitFlowUsage, message events are not split into sources and targets on the node.
     */
    override fun visitMessage(ctx: MessageContext): AstFlowUsage {
        val occurrenceUsagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val messageDeclaration = visitMessageDeclaration(ctx.messageDeclaration())
        val definitionBody = visitDefinitionBody(ctx.definitionBody())
        val node = AstFlowUsageImpl()
        node.metadata.addAll(occurrenceUsagePrefix.metadataExpressions)
        node.modifier = occurrenceUsagePrefix.modifier
        node.declaration = messageDeclaration.declaration
        node.valueExpression = messageDeclaration.valueExpression
        node.ofNode = messageDeclaration.ofNode
        // Message events are expressions, so both go into the parameters
        node.parameters.addAll(messageDeclaration.sources)
        // Sources are added before targets, so when both events are present the source is
        // parameters[0] and the target parameters[1]. With a single event it counts as a source,
        // giving one parameter.
        node.parameters.addAll(messageDeclaration.targets)
        node.body = definitionBody
        return node.configureAst(ctx)
    }

    /**
     * Event members are positional: index 0 becomes the only source and index 1 the only target. A
     * missing member yields an empty list, and members past index 1 are ignored. An absent usage
     * declaration becomes an empty AstDeclaration rather than null.
     */
    override fun visitMessageDeclaration(ctx: MessageDeclarationContext): FlowDeclarationResult {
        return FlowDeclarationResult(
            ctx.usageDeclaration()?.let { visitUsageDeclaration(it) } ?: AstDeclaration(),
            ctx.valuePart()?.let { visitValuePart(it) },
            ctx.payloadFeatureMember()?.let { visitPayloadFeatureMember(it) },
            listOfNotNull(
                ctx.messageEventMember().getOrNull(0)?.let { visitMessageEventMember(it) }
            ),
            listOfNotNull(
                ctx.messageEventMember().getOrNull(1)?.let { visitMessageEventMember(it) }
            ),
        )
    }

    override fun visitMessageEventMember(ctx: MessageEventMemberContext): AstExpression {
        return visitMessageEvent(ctx.messageEvent())
    }

    override fun visitMessageEvent(ctx: MessageEventContext): AstExpression {
        return visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting()).expression
    }

    /**
     * Same mapping as visitSuccessionFlowUsage, except that this one builds an AstFlowUsageImpl.
     */
    override fun visitFlowUsage(ctx: FlowUsageContext): AstFlowUsage {
        val occurrenceUsagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val flowDeclaration = visitFlowDeclaration(ctx.flowDeclaration())
        val definitionBody = visitDefinitionBody(ctx.definitionBody())
        val node = AstFlowUsageImpl()
        node.metadata.addAll(occurrenceUsagePrefix.metadataExpressions)
        node.modifier = occurrenceUsagePrefix.modifier
        node.declaration = flowDeclaration.declaration
        node.valueExpression = flowDeclaration.valueExpression
        node.ofNode = flowDeclaration.ofNode
        node.sources.addAll(flowDeclaration.sources)
        node.targets.addAll(flowDeclaration.targets)
        node.body = definitionBody
        return node.configureAst(ctx)
    }

    override fun visitSuccessionFlowUsage(ctx: SuccessionFlowUsageContext): AstSuccessionFlowUsage {
        val occurrenceUsagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val flowDeclaration = visitFlowDeclaration(ctx.flowDeclaration())
        val definitionBody = visitDefinitionBody(ctx.definitionBody())
        val node = AstSuccessionFlowUsageImpl()
        node.metadata.addAll(occurrenceUsagePrefix.metadataExpressions)
        node.modifier = occurrenceUsagePrefix.modifier
        node.declaration = flowDeclaration.declaration
        node.ofNode = flowDeclaration.ofNode
        node.valueExpression = flowDeclaration.valueExpression
        node.sources.addAll(flowDeclaration.sources)
        node.targets.addAll(flowDeclaration.targets)
        node.body = definitionBody
        return node.configureAst(ctx)
    }

    /**
     * Same positional rule as visitMessageDeclaration, applied to flow ends: the first end is the
     * source and the second the target.
     */
    override fun visitFlowDeclaration(ctx: FlowDeclarationContext): FlowDeclarationResult {
        return FlowDeclarationResult(
            ctx.usageDeclaration()?.let { visitUsageDeclaration(it) } ?: AstDeclaration(),
            ctx.valuePart()?.let { visitValuePart(it) },
            ctx.payloadFeatureMember()?.let { visitPayloadFeatureMember(it) },
            listOfNotNull(
                ctx.flowEndMember().getOrNull(0)?.let { visitFlowEndMember(it) }
            ),
            listOfNotNull(
                ctx.flowEndMember().getOrNull(1)?.let { visitFlowEndMember(it) }
            ),
        )
    }

    override fun visitFlowEndMember(ctx: FlowEndMemberContext): AstDeclNode {
        return visitFlowEnd(ctx.flowEnd())
    }

    override fun visitFlowEnd(ctx: FlowEndContext): AstDeclNode {
        // The subsetting is optional and stays null when absent; the feature member is always
        // visited.
        val flowEndSubsetting = ctx.flowEndSubsetting()?.let { visitFlowEndSubsetting(it) }
        val flowFeatureMember = visitFlowFeatureMember(ctx.flowFeatureMember())
        val node = AstFlowEndImpl()
        // Every flow end is flagged as an end feature, whatever modifiers the source text carries.
        node.modifier.end = true
        node.subsetting = flowEndSubsetting
        node.featureMember = flowFeatureMember
        return node.configureAst(ctx)
    }

    @Done
    override fun visitActionDefinition(ctx: ActionDefinitionContext): AstDeclNode {
        // A new ActionAstBuilderVisitor is created on each call and receives sourceFile and this
        // visitor.
        return ActionAstBuilderVisitor(sourceFile, this).visitActionDefinition(ctx)
    }

    @Done
    override fun visitActionBody(ctx: ActionBodyContext): AstMemberStatement {
        return ActionAstBuilderVisitor(sourceFile, this).visitActionBody(ctx)
    }

    /**
     * The first alternative present wins, so the order of checks matters. Single-member
     * alternatives are wrapped in a one-element list, while the succession alternatives already
     * return lists. When nothing else matches, the guarded succession member is visited.
     */
    override fun visitActionBodyItem(ctx: ActionBodyItemContext): List<AstDeclNode> {
        return ctx.importRule()?.let { listOf(visitImportRule(it)) }
            ?: ctx.aliasMember()?.let { listOf(visitAliasMember(it)) }
            ?: ctx.definitionMember()?.let { listOf(visitDefinitionMember(it)) }
            ?: ctx.variantUsageMember()?.let { listOf(visitVariantUsageMember(it)) }
            ?: ctx.nonOccurrenceUsageMember()?.let { listOf(visitNonOccurrenceUsageMember(it)) }
            ?: ctx.emptySuccessionStructureUsageMember()
                ?.let { visitEmptySuccessionStructureUsageMember(it) }
            ?: ctx.initialNodeMemberTargetSuccessionMember()
                ?.let { visitInitialNodeMemberTargetSuccessionMember(it) }
            ?: ctx.emptySuccessionTargetSuccessionMember()
                ?.let { visitEmptySuccessionTargetSuccessionMember(it) }
            ?: listOf(visitGuardedSuccessionMember(ctx.guardedSuccessionMember()))
    }

    override fun visitEmptySuccessionStructureUsageMember(
        ctx: EmptySuccessionStructureUsageMemberContext,
    ): List<AstDeclNode> {
        return ActionAstBuilderVisitor(sourceFile, this)
            .visitEmptySuccessionStructureUsageMember(ctx)
    }

    override fun visitInitialNodeMemberTargetSuccessionMember(
        ctx: InitialNodeMemberTargetSuccessionMemberContext,
    ): List<AstDeclNode> {
        return ActionAstBuilderVisitor(sourceFile, this)
            .visitInitialNodeMemberTargetSuccessionMember(ctx)
    }

    override fun visitEmptySuccessionTargetSuccessionMember(
        ctx: EmptySuccessionTargetSuccessionMemberContext,
    ): List<AstDeclNode> {
        return ActionAstBuilderVisitor(sourceFile, this)
            .visitEmptySuccessionTargetSuccessionMember(ctx)
    }

    /**
     * An absent connector part falls back to a default ConnectorPartResult, and its from and to
     * ends pass straight into the result.
     */
    override fun visitAllocationUsageDeclaration(
        ctx: AllocationUsageDeclarationContext,
    ): ConnectorDeclarationResult {
        val usageDeclaration: AstDeclaration =
            ctx.usageDeclaration()?.let { visitUsageDeclaration(it) } ?: AstDeclaration()
        val connectorPart: ConnectorPartResult = ctx.connectorPart()
            ?.let { visitConnectorPart(it) } ?: ConnectorPartResult()
        return ConnectorDeclarationResult(
            usageDeclaration,
            connectorPart.fromEnds,
            connectorPart.toEnds,
        )
    }
}
