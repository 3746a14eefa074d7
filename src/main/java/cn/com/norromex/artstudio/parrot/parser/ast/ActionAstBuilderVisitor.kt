/*
 * Builds AST nodes for SysML action definitions, action usages and action bodies from parser
 * contexts, handing shared grammar pieces such as prefixes, declarations, names and bodies to the
 * injected SysMLBaseAstBuilderVisitor. Each action body item becomes a list of nodes, and the
 * lists are flattened in source order. A linking pass then walks that flat list and binds
 * transition sources and succession ends to neighbouring action nodes, so the order in which each
 * visit method returns its nodes decides what gets connected. Built nodes pass through
 * configureAst with their parse context before they are returned.
 */
package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstActionDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAcceptActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPerformActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTransitionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstDecisionNodeImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstForkNodeImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstJoinNodeImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstMergeNodeImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSuccessionAsUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstTransitionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile

/**
 * Each visit method returns a node or list of nodes for one grammar rule; cross-cutting rules are
 * handed to the injected visitor rather than handled here.
 */
class ActionAstBuilderVisitor(
    sourceFile: SourceFile,
    val visitor: SysMLBaseAstBuilderVisitor,
) : BaseAstBuilderVisitor<Any>(sourceFile) {

    override fun visitActionDefinition(ctx: SysMLParser.ActionDefinitionContext): AstDeclNode {
        // Definition prefixes supply modifier, multiplicity and extension expressions, which are
        // copied onto the new definition below.
        val prefixResult = visitor.visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val declaration = visitor.visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitActionBody(ctx.actionBody())

        val action = AstActionDefinitionImpl()
        action.modifier = prefixResult.modifier
        action.multiplicity = prefixResult.multiplicity
        action.metadata.addAll(prefixResult.extensionExpressions)
        action.declaration = declaration
        action.body = body

        return configureAst(action, ctx)
    }

    override fun visitActionUsage(ctx: SysMLParser.ActionUsageContext): AstDeclNode {
        // The usage prefix carries metadata expressions and a modifier; only those two are copied
        // onto the action usage.
        val prefixResult = visitor.visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitor.visitActionUsageDeclaration(ctx.actionUsageDeclaration())
        val usageBody = visitActionBody(ctx.actionBody())

        val action = AstActionUsageImpl()
        action.metadata.addAll(prefixResult.metadataExpressions)
        action.modifier = prefixResult.modifier
        action.declaration = usageResult.declaration
        action.body = usageBody

        return configureAst(action, ctx)
    }

    override fun visitActionBody(ctx: SysMLParser.ActionBodyContext): AstMemberStatement {
        // Every body, whether of a definition or a usage, goes through visitActionBodyItems so
        // control-flow linking runs once over the whole body.
        return visitActionBodyItems(ctx.actionBodyItem())
    }

    fun visitActionBodyItems(items: List<SysMLParser.ActionBodyItemContext>): AstMemberStatement {
        // Items can expand to several nodes, for example an initial node followed by its
        // successions, so the lists are flattened before linking.
        val allNodes = items.flatMap { item ->
            visitActionBodyItem(item)
        }
        // Linking needs the flattened list because it relies on neighbouring nodes across item
        // boundaries.
        linkActionControlFlow(allNodes)
        return AstMemberStatement(allNodes)
    }

    /**
     * 遍历 action body，为 transition/succession 填充前后动作指针：
     *
     * - `transition` 以最近一个 action（[isActionExecutableNode] 判定）作为 source；
     *   非 action 节点不推进 lastAction，因此 transition 会越过它们连到之前最近的 action。
     * - `successionAsUsage` 的 `first` 端同样取 lastAction；`then` 端用 [findNextActionNode]
     *   从当前下标往后找第一个 action。
     * - 前面没有 action 的 transition/succession 不绑定 source。
     */
    private fun linkActionControlFlow(nodes: List<AstDeclNode>) {
        // Tracks the most recent executable action seen so far; it stays null until one appears,
        // so early transitions and successions are left unbound.
        var lastActionNode: AstDeclNode? = null
        nodes.forEachIndexed { index, node ->
            when (node) {
                is AstTransitionUsage -> {
                    // Example: for [A, T, M, B], where A and B are actions, T is a transition and
                    // M is a membership without targets, T gets source A.
                    lastActionNode?.let { action ->
                        bindTransitionSource(node, action.toImpliedReferenceTarget())
                    }
                }
                is AstSuccessionAsUsage -> {
                    // Example: for [init, S, B], where init is an initial-node membership with a
                    // target, S gets first = init and then = B.
                    lastActionNode?.let { action ->
                        bindSuccessionFirst(node, action.toImpliedReferenceTarget())
                    }
                    // The search starts at index + 1, so a succession never binds its then end to
                    // itself or to earlier nodes.
                    findNextActionNode(nodes, index + 1)?.let { nextAction ->
                        bindSuccessionThen(node, nextAction.toImpliedReferenceTarget())
                    }
                }
                else -> {
                    if (isActionExecutableNode(node)) {
                        // Transitions and successions never reach this branch, so they never
                        // become lastActionNode.
                        lastActionNode = node
                    }
                }
            }
        }
    }

    /**
     * 判定节点是否是可执行的 action：
     * - [AstActionUsage] 但非 [AstTransitionUsage]
     * - [AstPerformActionUsage]
     * - [AstAcceptActionUsage]
     * - merge / decide / join / fork 控制节点
     * - 带 target 的 [AstMembership]
     *
     * 其它节点不推进 lastAction。
     */
    private fun isActionExecutableNode(node: AstDeclNode): Boolean =
        node is AstActionUsage && node !is AstTransitionUsage ||
            node is AstPerformActionUsage ||
            node is AstAcceptActionUsage ||
            node is AstMergeNodeImpl ||
            node is AstDecisionNodeImpl ||
            node is AstJoinNodeImpl ||
            node is AstForkNodeImpl ||
            node is AstMembership && node.targets.isNotEmpty()

    /** 从 [startIndex] 起，找第一个 action（用于 succession 的 then 端）。 */
    private fun findNextActionNode(nodes: List<AstDeclNode>, startIndex: Int): AstDeclNode? {
        for (i in startIndex until nodes.size) {
            if (isActionExecutableNode(nodes[i])) {
                return nodes[i]
            }
        }
        // Null means no action follows, and the caller then leaves the then end unbound.
        return null
    }

    /** 生成空的 transition succession (first ← empty; then ← target)。 */
    private fun createEmptyTransitionSuccession(target: AstNode?): AstSuccessionAsUsage {
        val succession = AstSuccessionAsUsageImpl()
        // The first end is a placeholder with no reference; only the then end points anywhere.
        succession.first = createEmptyEnd() // first ← empty
        succession.then = target
        return succession
    }

    override fun visitActionBodyItem(ctx: SysMLParser.ActionBodyItemContext): List<AstDeclNode> {
        // The first non-null alternative wins; single-node alternatives are wrapped in a
        // one-element list to match the multi-node succession alternatives.
        ctx.importRule()?.let { return listOf(visitor.visitImportRule(it)) }
        ctx.aliasMember()?.let { return listOf(visitor.visitAliasMember(it)) }
        ctx.definitionMember()?.let { return listOf(visitor.visitDefinitionMember(it)) }
        ctx.variantUsageMember()?.let { return listOf(visitor.visitVariantUsageMember(it)) }
        ctx.nonOccurrenceUsageMember()?.let { return listOf(visitor.visitNonOccurrenceUsageMember(it)) }
        ctx.emptySuccessionStructureUsageMember()?.let { return visitEmptySuccessionStructureUsageMember(it) }
        ctx.initialNodeMemberTargetSuccessionMember()?.let { return visitInitialNodeMemberTargetSuccessionMember(it) }
        ctx.emptySuccessionTargetSuccessionMember()?.let { return visitEmptySuccessionTargetSuccessionMember(it) }
        // When none of the earlier alternatives matched, the item is treated as a guarded
        // succession member.
        return listOf(visitor.visitGuardedSuccessionMember(ctx.guardedSuccessionMember()))
    }

    override fun visitEmptySuccessionStructureUsageMember(ctx: SysMLParser.EmptySuccessionStructureUsageMemberContext): List<AstDeclNode> {
        // The empty succession is optional; when it is absent, only the structure usage is
        // returned.
        val succession = ctx.emptySuccessionMember()?.let { visitEmptySuccessionMember(it) }
        val structureUsage = visitor.visitStructureUsageMember(ctx.structureUsageMember())
        return if (succession == null) {
            listOf(structureUsage)
        } else {
            // Both ends start as placeholders; because the succession is placed before the
            // structure usage, the linking pass can bind its then end to that usage if it counts
            // as an action.
            succession.first = createEmptyEnd()
            succession.then = createEmptyEnd()
            listOf(succession, structureUsage)
        }
    }

    override fun visitInitialNodeMemberTargetSuccessionMember(ctx: SysMLParser.InitialNodeMemberTargetSuccessionMemberContext): List<AstDeclNode> {
        val initialNode = visitInitialNodeMember(ctx.initialNodeMember())
        val successions = ctx.targetSuccessionMember().flatMap { visitTargetSuccessionMember(it) }
        // The initial node comes first, so the linking pass treats it as the last action for the
        // successions that follow it.
        return listOf(initialNode) + successions
    }

    override fun visitInitialNodeMember(ctx: SysMLParser.InitialNodeMemberContext): AstDeclNode {
        val visibility = visitor.visitMemberPrefix(ctx.memberPrefix())
        val reference = visitor.visitQualifiedName(ctx.qualifiedName())
        val body = visitor.visitRelationshipBody(ctx.relationshipBody())

        val membership = AstMembershipImpl()
        membership.visibilityKind = visibility
        // A membership with a non-empty targets list counts as an executable action during
        // linking, which is what lets initial nodes start a flow.
        membership.targets.add(reference)
        membership.body = body
        return configureAst(membership, ctx)
    }

    override fun visitTargetSuccessionMember(ctx: SysMLParser.TargetSuccessionMemberContext): List<AstDeclNode> {
        val visibility = visitor.visitMemberPrefix(ctx.memberPrefix())
        val nodes = visitActionTargetSuccession(ctx.actionTargetSuccession())
        // Visibility is set only on the first node, and visitActionTargetSuccession always returns
        // exactly one node.
        nodes.firstOrNull()?.visibilityKind = visibility
        return nodes
    }

    override fun visitActionTargetSuccession(ctx: SysMLParser.ActionTargetSuccessionContext): List<AstDeclNode> {
        val body = visitor.visitUsageBody(ctx.usageBody())
        // A plain target succession is already configured and takes the usage body directly.
        val succession = ctx.targetSuccession()?.let { visitTargetSuccession(it) }
        if (succession != null) {
            succession.body = body
            return listOf(succession)
        }

        // Otherwise a guarded transition is built, or a default one when no guard is present;
        // either way it gets the body and is configured against the enclosing context.
        val guarded = ctx.guardedTargetSuccession()?.let { visitGuardedTargetSuccession(it) }
            ?: visitDefaultTargetSuccession(ctx.defaultTargetSuccession())
        guarded.body = body
        return listOf(configureAst(guarded, ctx))
    }

    override fun visitGuardedTargetSuccession(ctx: SysMLParser.GuardedTargetSuccessionContext): AstDeclNode {
        visitor.visitEmptyParameterMember(ctx.emptyParameterMember())
        // The transition succession member becomes the transition target, and the guard expression
        // is added to its guard list.
        val target = visitor.visitTransitionSuccessionMember(ctx.transitionSuccessionMember())
        val guard = visitor.visitGuardExpressionMember(ctx.guardExpressionMember())

        val transition = AstTransitionUsageImpl()
        transition.guards.add(guard)
        transition.target = target
        return configureAst(transition, ctx)
    }

    override fun visitTargetSuccession(ctx: SysMLParser.TargetSuccessionContext): AstDeclNode {
        val multiplicity = visitor.visitMultiplicitySourceEndMember(ctx.multiplicitySourceEndMember())
        val target = visitor.visitConnectorEndMember(ctx.connectorEndMember())

        // source 端为空引用，只携带 multiplicity
        val source = createEmptyEnd()
        // The source end has no reference; it holds only the source multiplicity, and its actual
        // source is bound later during linking.
        source.declaration = AstDeclaration(multiplicity = multiplicity)

        val succession = AstSuccessionAsUsageImpl()
        succession.first = source
        succession.then = target
        return configureAst(succession, ctx)
    }

    override fun visitEmptySuccessionMember(ctx: SysMLParser.EmptySuccessionMemberContext): AstSuccessionAsUsage =
        visitEmptySuccession(ctx.emptySuccession())

    override fun visitEmptySuccession(ctx: SysMLParser.EmptySuccessionContext): AstSuccessionAsUsage {
        val multiplicity = visitor.visitMultiplicitySourceEndMember(ctx.multiplicitySourceEndMember())
        // Unlike visitTargetSuccession, the multiplicity is stored on the succession's own
        // declaration, and both ends are left for the caller to fill.
        val source = AstDeclaration(multiplicity = multiplicity)
        val succession = AstSuccessionAsUsageImpl()
        succession.declaration = source
        return configureAst(succession, ctx)
    }

    override fun visitDefaultTargetSuccession(ctx: SysMLParser.DefaultTargetSuccessionContext): AstDeclNode {
        val target = visitor.visitTransitionSuccessionMember(ctx.transitionSuccessionMember())
        val transition = AstTransitionUsageImpl()
        // A default transition has a target but no guards; its source is bound later during
        // linking.
        transition.target = target
        return configureAst(transition, ctx)
    }

    override fun visitEmptySuccessionTargetSuccessionMember(ctx: SysMLParser.EmptySuccessionTargetSuccessionMemberContext): List<AstDeclNode> {
        val succession = ctx.emptySuccessionMember()?.let { visitEmptySuccessionMember(it) }
        // The first node is a behavior usage member when one is present, and otherwise an action
        // node member.
        val first = if (ctx.behaviorUsageMember() != null) {
            visitor.visitBehaviorUsageMember(ctx.behaviorUsageMember())
        } else {
            visitor.visitActionNodeMember(ctx.actionNodeMember())
        }
        val successions = ctx.targetSuccessionMember().flatMap { visitTargetSuccessionMember(it) }
        // Only transitions get this treatment; successions that still lack one receive an empty
        // succession whose then end is the transition's target.
        successions.filterIsInstance<AstTransitionUsage>()
            .filter { it.succession == null }
            .forEach { it.succession = createEmptyTransitionSuccession(it.target) }
        // Safe calls keep this a no-op when the optional empty succession is absent.
        succession?.first = createEmptyEnd()
        succession?.then = createEmptyEnd()

        // The order is empty succession, then the first node, then target successions. This lets
        // linking bind the empty succession's then end to the first node when it is an action, and
        // bind the following transitions to that node.
        val nodes = mutableListOf<AstDeclNode>()
        succession?.let { nodes.add(it) }
        nodes.add(first)
        nodes.addAll(successions)
        return nodes
    }

}
