/*
 * Builds AST nodes for SysML state definitions, state usages and exhibit-state usages from
 * parse-tree contexts. Prefixes, declarations and most member kinds are handed to the shared
 * SysMLBaseAstBuilderVisitor. Both body visitors feed into visitStateBodyPart, which turns each
 * body item into declaration nodes, flattens them in source order and then links control flow
 * across the whole list. That linking changes transition and succession nodes that earlier steps
 * already built, so it has to run after every item of the body is collected. Entry and behavior
 * items also wire their attached successions locally while the item itself is being built.
 */
package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstStateDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstStateSubactionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstStateSubactionMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembership
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstExhibitStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTransitionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstExhibitStateUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstStateUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSuccessionAsUsageImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import cn.com.norromex.artstudio.parrot.parser.StateBodyResult
import cn.com.norromex.artstudio.parrot.parser.plus

/**
 * Its only state is sourceFile and the delegate visitor, and every node it returns goes through
 * configureAst with its parse context.
 */
internal class StateAstBuilderVisitor(
    override val sourceFile: SourceFile,
    val visitor: SysMLBaseAstBuilderVisitor,
) : BaseAstBuilderVisitor<Any>(sourceFile) {
    override fun visitStateDefinition(ctx: SysMLParser.StateDefinitionContext): AstDeclNode {
        // The prefix supplies the modifier, multiplicity and extension expressions, which become
        // metadata. The body visitor supplies the parallel flag and the statement.
        val prefix = visitor.visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val declaration = visitor.visitDefinitionDeclaration(ctx.definitionDeclaration())
        val bodyResult = visitStateDefBody(ctx.stateDefBody())
        return AstStateDefinitionImpl().apply {
            modifier = prefix.modifier
            multiplicity = prefix.multiplicity
            metadata.addAll(prefix.extensionExpressions)
            this.declaration = declaration
            isParallel = bodyResult.isParallel
            body = bodyResult.body
        }.configureAst(ctx)
    }

    override fun visitStateDefBody(ctx: SysMLParser.StateDefBodyContext): StateBodyResult {
        // isParallel is true only when the parser captured the parallel token. A missing body part
        // gives an empty AstMemberStatement, never null.
        return StateBodyResult(
            isParallel = ctx.isParallel != null,
            body = ctx.stateBodyPart()?.let { visitStateBodyPart(it) } ?: AstMemberStatement(),
        )
    }

    override fun visitStateBodyPart(ctx: SysMLParser.StateBodyPartContext): AstStatement {
        // One item can yield zero, one or several nodes, such as an entry action followed by its
        // transitions, so results are flattened while keeping source order.
        val members = ctx.stateBodyItem()
            .flatMapTo(mutableListOf()) { visitStateBodyItem(it) }
        // Linking runs on the flat list so that successions and transitions can see states that
        // came from earlier items.
        linkStateControlFlow(members)
        return AstMemberStatement(members)
    }

    /**
     * Walks the members once, keeping the most recent state usage or entry subaction as
     * flowSource. For example, with [entry E, transition T, state S, succession X, action A], T
     * gets source E, flowSource then becomes S, and X gets first S and then A. A transition or
     * succession met before any state or entry is left without a source.
     */
    private fun linkStateControlFlow(members: List<AstDeclNode>) {
        var flowSource: AstNode? = null
        members.forEachIndexed { index, member ->
            when (member) {
                is AstStateSubactionMembership -> {
                    // Only entry subactions start a flow. Do and exit subactions leave the current
                    // source unchanged.
                    if (member.kind == AstStateSubactionKind.ENTRY) {
                        flowSource = member.toImpliedReferenceTarget()
                    }
                }
                is AstStateUsage -> flowSource = member.toImpliedReferenceTarget()
                is AstTransitionUsage -> flowSource?.let { bindTransitionSource(member, it) }
                is AstSuccessionAsUsage -> {
                    flowSource?.let { bindSuccessionFirst(member, it) }
                    // The search starts after the succession. If nothing executable follows, the
                    // succession's then end is left as it was.
                    findNextStateOrActionNode(members, index + 1)?.let { bindSuccessionThen(member, it) }
                }
            }
        }
    }

    /**
     * startIndex can equal members.size when the succession is last; the sublist is then empty and
     * the result is null.
     */
    private fun findNextStateOrActionNode(
        members: List<AstDeclNode>,
        startIndex: Int,
    ): AstNode? = members
        .subList(startIndex, members.size)
        .firstOrNull(::isStateOrActionExecutableNode)
        ?.let { (it as AstDeclNode).toImpliedReferenceTarget() }

    /**
     * Subaction memberships are checked before the general membership case, so they count whatever
     * their targets are. Other usages count unless they are successions or transitions, and other
     * memberships count only with at least one target.
     */
    private fun isStateOrActionExecutableNode(member: AstDeclNode): Boolean = when (member) {
        is AstStateUsage -> true
        is AstStateSubactionMembership -> true
        is AstUsage -> member !is AstSuccessionAsUsage && member !is AstTransitionUsage
        is AstMembership -> member.targets.isNotEmpty()
        else -> false
    }

    override fun visitStateBodyItem(ctx: SysMLParser.StateBodyItemContext): List<AstDeclNode> {
        // An item with no children yields no nodes.
        if (ctx.children.isNullOrEmpty()) {
            return emptyList()
        }

        // 处理导入规则
        ctx.importRule()?.let { return listOf(visitor.visitImportRule(it) as AstDeclNode) }

        // 处理别名成员
        ctx.aliasMember()?.let { return listOf(visitor.visitAliasMember(it) as AstDeclNode) }

        // 处理定义成员
        ctx.definitionMember()?.let { return listOf(visitor.visitDefinitionMember(it) as AstDeclNode) }

        // 处理变体使用成员
        ctx.variantUsageMember()?.let { return listOf(visitor.visitVariantUsageMember(it) as AstDeclNode) }

        // 处理非发生使用成员
        ctx.nonOccurrenceUsageMember()?.let { return listOf(visitor.visitNonOccurrenceUsageMember(it) as AstDeclNode) }

        // 处理结构使用成员
        ctx.structureUsageMember()?.let {
            // 创建空的后续成员之前的连接
            val emptyStart = (ctx.emptySuccessionMember()
                ?.let { visitor.visitEmptySuccessionMember(it) } as? AstSuccessionAsUsage)
                ?.apply { first = createEmptyEnd(); then = createEmptyEnd() }

            // 访问结构使用成员
            val member = visitor.visitStructureUsageMember(it)

            // 返回带空连接包装的列表
            return listOfNotNull(
                emptyStart,
                member,
            )
        }

        // 处理行为使用成员
        ctx.behaviorUsageMember()?.let {
            // 创建空的后续成员之前的连接
            val emptyStart = (ctx.emptySuccessionMember()
                ?.let { visitor.visitEmptySuccessionMember(it) } as? AstSuccessionAsUsage)
                ?.apply { first = createEmptyEnd(); then = createEmptyEnd() }

            // 访问行为使用成员
            val member = visitor.visitBehaviorUsageMember(it)

            // Each target transition that comes back without a succession gets one. Its first end
            // is the behavior member's implied reference, or the member itself when it is not an
            // AstDeclNode, and its then end is the transition's target. mapNotNull drops null
            // results.
            val transitions = ctx.targetTransitionUsageMember().mapNotNull { tuMember ->
                visitor.visitTargetTransitionUsageMember(tuMember).also { node ->
                    if (node is AstTransitionUsage && node.succession == null) {
                        // Give the transition a succession from the behavior member to its target.
                        val from = (member as? AstDeclNode)?.let { it.toImpliedReferenceTarget() } ?: member
                        node.succession = AstSuccessionAsUsageImpl().apply {
                            first = createImpliedEnd(from)
                            then = node.target
                        }
                    }
                }
            }

            // 返回带转换成员包装的列表
            return listOfNotNull(
                emptyStart,
                member,
                *transitions.toTypedArray(),
            )
        }

        // 处理转换使用成员
        ctx.transitionUsageMember()?.let { return listOf(visitor.visitTransitionUsageMember(it) as AstDeclNode) }

        // 处理入口动作成员
        ctx.entryActionMember()?.let {
            // Entry transitions are visited before the entry action. If the action does not come
            // back as an AstDeclNode, the transitions are returned alone and none of them is
            // bound.
            val transitions = ctx.entryTransitionMember().map { visitor.visitEntryTransitionMember(it) as AstDeclNode }
            val entryAction = visitor.visitEntryActionMember(ctx.entryActionMember()) as? AstDeclNode
                ?: return transitions

            val entryTarget = entryAction.toImpliedReferenceTarget()

            // Only succession-as-usage transitions get the entry action as their first end. Other
            // kinds are left for linkStateControlFlow to handle.
            transitions.forEach { transition ->
                if (transition is AstSuccessionAsUsage) {
                    bindSuccessionFirst(transition, entryTarget)
                }
            }

            // The entry action goes first so that linkStateControlFlow makes it the flow source
            // before it reaches these transitions.
            return listOf(entryAction) + transitions
        }

        // 处理执行动作成员
        ctx.doActionMember()?.let { return listOfNotNull(visitor.visitDoActionMember(it) as? AstDeclNode) }

        // 处理退出动作成员
        ctx.exitActionMember()?.let { return listOfNotNull(visitor.visitExitActionMember(it) as? AstDeclNode) }

        // Any other item shape produces nothing.
        return emptyList()
    }

    /**
     * The declaration is taken from the action-usage declaration result, and metadata comes from
     * the prefix's metadata expressions.
     */
    override fun visitStateUsage(ctx: SysMLParser.StateUsageContext): AstStateUsage {
        val prefix = visitor.visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageDecl = visitor.visitActionUsageDeclaration(ctx.actionUsageDeclaration())
        val bodyResult = visitStateUsageBody(ctx.stateUsageBody())

        return AstStateUsageImpl().apply {
            metadata += prefix.metadataExpressions
            modifier = prefix.modifier
            declaration = usageDecl.declaration
            isParallel = bodyResult.isParallel
            body = bodyResult.body
        }.configureAst(ctx)
    }

    /**
     * This builds the same result shape as visitStateDefBody, with the same empty-body default.
     */
    override fun visitStateUsageBody(ctx: SysMLParser.StateUsageBodyContext): StateBodyResult {
        return StateBodyResult(
            isParallel = ctx.isParallel != null,
            body = ctx.stateBodyPart()?.let { visitStateBodyPart(it) } ?: AstMemberStatement(),
        )
    }

    override fun visitExhibitStateUsage(ctx: SysMLParser.ExhibitStateUsageContext): AstExhibitStateUsage {
        val prefix = visitor.visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())

        // With an owned reference subsetting, the declaration is anonymous because its
        // identification is empty. Its reference types are the subsetted reference followed by any
        // specialization references, and multiplicity, ordered and nonunique fall back to null or
        // false when absent. Otherwise the usage declaration is used.
        var declaration = if (ctx.ownedReferenceSubsetting() != null) {
            val ownedReferenceSubsetting = visitor.visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
            val featureSpecializationPart =
                ctx.featureSpecializationPart()?.let { visitor.visit(it) } as? FeatureSpecializationPartResult

            AstDeclaration(
                false,
                identification = AstIdentification(),
                multiplicity = featureSpecializationPart?.multiplicityPartResult?.multiplicityRange,
                referenceTypes = ownedReferenceSubsetting + (featureSpecializationPart?.references ?: listOf()),
                isOrdered = featureSpecializationPart?.multiplicityPartResult?.isOrdered ?: false,
                isNonunique = featureSpecializationPart?.multiplicityPartResult?.isNonunique ?: false,
            )
        } else {
            visitor.visitUsageDeclaration(ctx.usageDeclaration())
        }

        // An element id is copied into the identification only when a declaration exists.
        // visitUsageDeclaration may return null, and then the id is dropped.
        ctx.elementId()?.let {
            val elementId = visitor.visitElementId(it).configureAst(it)
            if (declaration != null) {
                declaration.identification = AstIdentification
                    .copyTo(declaration.identification, null, null, elementId)
                    .configureAst(it)
            }
        }

        // The body is visited after the declaration is settled, so the element id handling above
        // does not depend on it.
        val bodyResult = visitStateUsageBody(ctx.stateUsageBody())

        return AstExhibitStateUsageImpl().apply {
            metadata += prefix.metadataExpressions
            modifier = prefix.modifier
            // isIndividual is set straight from the prefix context's token, overwriting whatever
            // the prefix modifier held.
            modifier.isIndividual = ctx.occurrenceUsagePrefix().isIndividual.isBoolean()
            this.declaration = declaration
            isParallel = bodyResult.isParallel
            body = bodyResult.body
        }.configureAst(ctx)
    }
}
