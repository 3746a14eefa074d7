package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstEmptyNode
import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstPortionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstFeatureImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstFeatureValueImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstDecisionNodeImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstForLoopActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstForkNodeImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstJoinNodeImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstMergeNodeImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstReferenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstTerminateActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstWhileLoopActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.ModifierDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.OccurrenceUsagePrefixResult

class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {

    /**
     * The loop-until form reuses the while-loop node but sets only the until expression and body,
     * so the while condition is never set here. A missing until expression leaves untilExpression
     * null.
     */
    override fun visitLoopUntilLoopNode(ctx: SysMLParser.LoopUntilLoopNodeContext): AstDeclNode {
        val resultNodePrefix: ModifierDeclarationResult = this.visitActionNodePrefix(ctx.actionNodePrefix())
        val whileBody: AstNode = this.visitActionBodyParameterMember(ctx.actionBodyParameterMember()) as AstNode
        val expressionParameterMember: AstExpression? =
            ctx.expressionParameterMember()?.let { this.visitExpressionParameterMember(it) }
        val whileLoopActionUsageImpl = AstWhileLoopActionUsageImpl()
        whileLoopActionUsageImpl.modifier = resultNodePrefix.modifier
        whileLoopActionUsageImpl.declaration = resultNodePrefix.declaration
        whileLoopActionUsageImpl.thenCluse = whileBody
        whileLoopActionUsageImpl.untilExpression = expressionParameterMember
        return this.configureAst(whileLoopActionUsageImpl as AstNode, ctx) as AstDeclNode
    }

    override fun visitForLoopNode(ctx: SysMLParser.ForLoopNodeContext): AstDeclNode {
        val resultNodePrefix: ModifierDeclarationResult = this.visitActionNodePrefix(ctx.actionNodePrefix())
        val actionBodyParameterMember: AstNode = this.visitActionBodyParameterMember(ctx.actionBodyParameterMember()) as AstNode
        val forVariableDeclarationMember: AstNode =
            this.visitForVariableDeclarationMember(ctx.forVariableDeclarationMember()) as AstNode
        // The node parameter expression is the collection being iterated, so it becomes
        // iterationTarget and not a loop condition.
        val expressionParameterMember: AstExpression = this.visitNodeParameterMember(ctx.nodeParameterMember())
        val forLoopActionUsageImpl = AstForLoopActionUsageImpl()
        forLoopActionUsageImpl.modifier = resultNodePrefix.modifier
        forLoopActionUsageImpl.declaration = resultNodePrefix.declaration
        forLoopActionUsageImpl.iterationVariable = forVariableDeclarationMember
        forLoopActionUsageImpl.iterationTarget = expressionParameterMember
        forLoopActionUsageImpl.forBody = actionBodyParameterMember
        return this.configureAst(forLoopActionUsageImpl as AstNode, ctx) as AstDeclNode
    }

    override fun visitForVariableDeclarationMember(ctx: SysMLParser.ForVariableDeclarationMemberContext): AstDeclNode =
        this.visitForVariableDeclaration(ctx.forVariableDeclaration())

    /**
     * The loop variable is a bare feature carrying only the usage declaration, with no modifier or
     * value.
     */
    override fun visitForVariableDeclaration(ctx: SysMLParser.ForVariableDeclarationContext): AstDeclNode {
        val usageDeclaration = this.visitUsageDeclaration(ctx.usageDeclaration())
        val astFeatureImpl = AstFeatureImpl()
        astFeatureImpl.declaration = usageDeclaration
        return this.configureAst(astFeatureImpl as AstNode, ctx) as AstDeclNode
    }

    override fun visitTerminateNode(ctx: SysMLParser.TerminateNodeContext): AstDeclNode {
        val usagePrefix: OccurrenceUsagePrefixResult = this.visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        // Without a declaration clause the node still gets an empty AstDeclaration, so later code
        // can read declaration.identification without a null check.
        val astDeclaration: AstDeclaration =
            ctx.actionNodeUsageDeclaration()?.let { this.visitActionNodeUsageDeclaration(it) }
                ?: AstDeclaration()
        // An element id replaces only the id part of the identification, keeping the declared name
        // and short name. The rebuilt identification is positioned at the element id token rather
        // than the whole node.
        ctx.elementId()?.let { elementIdContext ->
            val elementId: AstSimpleName? = this.visitElementId(elementIdContext)
            astDeclaration.identification = this.configureAst(
                AstIdentification(
                    astDeclaration.identification.declarationName,
                    astDeclaration.identification.shortName,
                    elementId
                ),
                elementIdContext
            ) as AstIdentification
        }
        val actionBody: AstMemberStatement = this.visitActionBody(ctx.actionBody())
        // The terminated occurrence is wrapped in a reference usage named "terminatedOccurrence"
        val nodeParameterMember: AstReferenceUsageImpl? = ctx.nodeParameterMember()?.let { nodeParameterMemberContext ->
            val expression: AstExpression = this.visitNodeParameterMember(nodeParameterMemberContext)
            val featureValue = AstFeatureValueImpl()
            featureValue.expression = expression
            val referenceUsageImpl = AstReferenceUsageImpl()
            // The target is a non-composite reference, so the terminate action refers to the
            // occurrence and does not own it.
            referenceUsageImpl.modifier.reference = true
            referenceUsageImpl.modifier.composite = false
            referenceUsageImpl.valueExpression = featureValue
            // There is no source token for this generated name, so its position is borrowed from
            // the node parameter member.
            referenceUsageImpl.declaration.identification = this.configureAst(
                AstIdentification(AstSimpleName("terminatedOccurrence"), null),
                nodeParameterMemberContext
            ) as AstIdentification
            this.configureAst(referenceUsageImpl as AstNode, nodeParameterMemberContext) as AstReferenceUsageImpl
        }
        return this.configureAst(AstTerminateActionUsageImpl().apply {
            // Metadata comes from the occurrence usage prefix, and portion kind is carried only
            // through the modifier.
            this.metadata.addAll(usagePrefix.metadataExpressions)
            this.modifier = usagePrefix.modifier
            this.declaration = astDeclaration
            this.body = actionBody
            // The target stays null when no node parameter member is written.
            this.target = nodeParameterMember
        } as AstNode, ctx) as AstDeclNode
    }

    /**
     * The alternatives are tried in order merge, decision, join, fork, and the first present one
     * is returned. Fork is the fallback and is visited without a null check, so this relies on the
     * parse tree holding exactly one of the four.
     */
    override fun visitControlNode(ctx: SysMLParser.ControlNodeContext): AstDeclNode {
        val mergeNodeContext: SysMLParser.MergeNodeContext? = ctx.mergeNode()
        var mergeNode: AstDeclNode? = null
        if (mergeNodeContext != null) {
            mergeNode = this.visitMergeNode(mergeNodeContext)
            if (mergeNode != null) {
                return mergeNode
            }
        }

        val decisionNodeContext: SysMLParser.DecisionNodeContext? = ctx.decisionNode()
        mergeNode = if (decisionNodeContext != null) {
            this.visitDecisionNode(decisionNodeContext)
        } else {
            val joinNodeContext: SysMLParser.JoinNodeContext? = ctx.joinNode()
            mergeNode = if (joinNodeContext != null) {
                this.visitJoinNode(joinNodeContext)
            } else {
                null
            }
            mergeNode ?: this.visitForkNode(ctx.forkNode())
        }
        return mergeNode
    }

    override fun visitControlNodePrefix(ctx: SysMLParser.ControlNodePrefixContext): OccurrenceUsagePrefixResult {
        val resultRefPrefix: AstModifier = this.visitRefPrefix(ctx.refPrefix())
        // The portion kind is written both onto the modifier and into the result, so callers that
        // read either one see the same value.
        resultRefPrefix.isIndividual = this.isBoolean(ctx.isIndividual)
        val kindString: String? = ctx.portionKindArg?.text
        val portionKind: AstPortionKind? = AstPortionKind.Companion.fromString(kindString)
        resultRefPrefix.portionKind = portionKind
        // Each usage extension keyword becomes one metadata expression, in source order. With no
        // keywords the list is empty.
        val metadata = ctx.usageExtensionKeyword().map { this.visitUsageExtensionKeyword(it) }
        return OccurrenceUsagePrefixResult(resultRefPrefix, portionKind, metadata)
    }

    /**
     * Merge, decision, join and fork are built the same way and differ only in node class. A
     * missing usage declaration becomes an empty AstDeclaration, as in the terminate node.
     */
    override fun visitMergeNode(ctx: SysMLParser.MergeNodeContext): AstDeclNode {
        val controlNodePrefix: OccurrenceUsagePrefixResult = this.visitControlNodePrefix(ctx.controlNodePrefix())
        val usageDeclaration: AstDeclaration = ctx.usageDeclaration()?.let { this.visitUsageDeclaration(it) }
            ?: AstDeclaration()
        val controlNodeBody: AstMemberStatement = this.visitActionBody(ctx.actionBody())
        return this.configureAst(
            AstMergeNodeImpl().apply {
                this.modifier = controlNodePrefix.modifier
                this.metadata.addAll(controlNodePrefix.metadataExpressions)
                this.declaration = usageDeclaration
                this.body = controlNodeBody
            },
            ctx
        ) as AstDeclNode
    }

    override fun visitDecisionNode(ctx: SysMLParser.DecisionNodeContext): AstDeclNode {
        val controlNodePrefix: OccurrenceUsagePrefixResult = this.visitControlNodePrefix(ctx.controlNodePrefix())
        val usageDeclaration: AstDeclaration = ctx.usageDeclaration()?.let { this.visitUsageDeclaration(it) }
            ?: AstDeclaration()
        val controlNodeBody: AstMemberStatement = this.visitActionBody(ctx.actionBody())
        return this.configureAst(
            AstDecisionNodeImpl().apply {
                this.modifier = controlNodePrefix.modifier
                this.metadata.addAll(controlNodePrefix.metadataExpressions)
                this.declaration = usageDeclaration
                this.body = controlNodeBody
            },
            ctx
        ) as AstDeclNode
    }

    override fun visitJoinNode(ctx: SysMLParser.JoinNodeContext): AstDeclNode {
        val controlNodePrefix: OccurrenceUsagePrefixResult = this.visitControlNodePrefix(ctx.controlNodePrefix())
        val usageDeclaration: AstDeclaration = ctx.usageDeclaration()?.let { this.visitUsageDeclaration(it) }
            ?: AstDeclaration()
        val controlNodeBody: AstMemberStatement = this.visitActionBody(ctx.actionBody())
        return this.configureAst(
            AstJoinNodeImpl().apply {
                this.modifier = controlNodePrefix.modifier
                this.metadata.addAll(controlNodePrefix.metadataExpressions)
                this.declaration = usageDeclaration
                this.body = controlNodeBody
            },
            ctx
        ) as AstDeclNode
    }

    override fun visitForkNode(ctx: SysMLParser.ForkNodeContext): AstDeclNode {
        val controlNodePrefix: OccurrenceUsagePrefixResult = this.visitControlNodePrefix(ctx.controlNodePrefix())
        val usageDeclaration: AstDeclaration = ctx.usageDeclaration()?.let { this.visitUsageDeclaration(it) }
            ?: AstDeclaration()
        val controlNodeBody: AstMemberStatement = this.visitActionBody(ctx.actionBody())
        return this.configureAst(
            AstForkNodeImpl().apply {
                this.modifier = controlNodePrefix.modifier
                this.metadata.addAll(controlNodePrefix.metadataExpressions)
                this.declaration = usageDeclaration
                this.body = controlNodeBody
            },
            ctx
        ) as AstDeclNode
    }

    override fun visitEmptyParameterMember(ctx: SysMLParser.EmptyParameterMemberContext): AstEmptyNode =
        this.visitEmptyUsage(ctx.emptyUsage())

    /**
     * The empty node carries no content, only the source position of the empty usage.
     */
    override fun visitEmptyUsage(ctx: SysMLParser.EmptyUsageContext): AstEmptyNode =
        this.configureAst(AstEmptyNode(), ctx) as AstEmptyNode

    /**
     * The usage body is parsed first so it can be attached to whichever target is built.
     */
    override fun visitActionTargetSuccession(ctx: SysMLParser.ActionTargetSuccessionContext): List<AstDeclNode> {
        val usageBody = this.visitUsageBody(ctx.usageBody())
        val fromTargetSuccession = ctx.targetSuccession()?.let { this.visitTargetSuccession(it) }
        if (fromTargetSuccession != null) {
            // Only the last node of a target-succession chain receives the body. If the chain is
            // empty, the body is dropped and the empty list is returned.
            fromTargetSuccession.lastOrNull()?.body = usageBody
            // The chain is returned without repositioning, so each node keeps the position its own
            // visitor gave it.
            return fromTargetSuccession
        }
        // A guarded succession takes precedence, and the default succession is visited only when
        // no guard is present.
        val target: AstDeclNode = (ctx.guardedTargetSuccession()?.let { this.visitGuardedTargetSuccession(it) })
            ?: this.visitDefaultTargetSuccession(ctx.defaultTargetSuccession())
        target.body = usageBody
        // The single target is repositioned to span the whole action target succession, body
        // included.
        return listOf(this.configureAst(target as AstNode, ctx)) as List<AstDeclNode>
    }

}
