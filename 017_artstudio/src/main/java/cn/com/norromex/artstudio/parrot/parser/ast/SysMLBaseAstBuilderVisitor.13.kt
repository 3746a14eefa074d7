package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser.*
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstEmptyNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstAssignmentActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstIfActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstWhileLoopActionUsageImpl

class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {
    override fun visitActionBodyParameter(ctx: ActionBodyParameterContext): AstDeclNode {
        // Without a usage declaration, an empty AstDeclaration is used, so declaration is never
        // null here.
        val decl = ctx.usageDeclaration()?.let { visitUsageDeclaration(it) } ?: AstDeclaration()
        // Body items are built by a separate ActionAstBuilderVisitor that shares this source file
        // and is handed this visitor.
        val visitor = ActionAstBuilderVisitor(sourceFile, this)
        val actionBodyItem = visitor.visitActionBodyItems(ctx.actionBodyItem())
        val astNode = AstActionUsageImpl()
        astNode.declaration = decl
        astNode.body = actionBodyItem
        return configureAst(astNode, ctx)
    }

    override fun visitActionBodyParameterMember(ctx: ActionBodyParameterMemberContext): AstDeclNode {
        return visitActionBodyParameter(ctx.actionBodyParameter())
    }

    override fun visitIfNodeParameterMember(ctx: IfNodeParameterMemberContext): AstDeclNode {
        // visit dispatches on the concrete ifNode alternative. The cast throws ClassCastException
        // if that result is not an AstDeclNode. configureAst is then applied again with the member
        // context.
        return configureAst(visit(ctx.ifNode()) as AstDeclNode, ctx)
    }

    override fun visitWhileUntilLoopNode(ctx: WhileUntilLoopNodeContext): AstDeclNode {
        // Modifier and declaration both come from the action node prefix and are copied onto the
        // loop node.
        val modifierDecl = visitActionNodePrefix(ctx.actionNodePrefix())
        // The first expression member goes to whileExpression and the second to untilExpression.
        // getOrNull leaves either property null when that member is absent, instead of throwing.
        val whileExpr = ctx.expressionParameterMember().getOrNull(0)?.let { visitExpressionParameterMember(it) }
        val thenExpr = visitActionBodyParameterMember(ctx.actionBodyParameterMember())
        // The body is visited before the until expression, so nodes built for the body come first
        // in build order.
        val untilExpr = ctx.expressionParameterMember().getOrNull(1)?.let { visitExpressionParameterMember(it) }
        val astNode = AstWhileLoopActionUsageImpl()
        astNode.modifier = modifierDecl.modifier
        astNode.declaration = modifierDecl.declaration
        astNode.whileExpression = whileExpr
        astNode.thenCluse = thenExpr
        astNode.untilExpression = untilExpr
        return configureAst(astNode, ctx)
    }

    override fun visitIfElseNode(ctx: IfElseNodeContext): AstDeclNode {
        val modifierDecl = visitActionNodePrefix(ctx.actionNodePrefix())
        val ifExpr = visitExpressionParameterMember(ctx.expressionParameterMember())
        // The first body member is the then branch and the second the else branch. A missing else
        // leaves elseCluse null.
        val thenCluse = ctx.actionBodyParameterMember().getOrNull(0)?.let { visitActionBodyParameterMember(it) }
        val elseCluse = ctx.actionBodyParameterMember().getOrNull(1)?.let { visitActionBodyParameterMember(it) }
        val astNode = AstIfActionUsageImpl()
        astNode.modifier = modifierDecl.modifier
        astNode.declaration = modifierDecl.declaration
        astNode.ifExpression = ifExpr
        astNode.thenCluse = thenCluse
        astNode.elseCluse = elseCluse
        return configureAst(astNode, ctx)
    }

    override fun visitIfElseIfNode(ctx: IfElseIfNodeContext): AstDeclNode {
        val modifierDecl = visitActionNodePrefix(ctx.actionNodePrefix())
        val ifExpr = visitExpressionParameterMember(ctx.expressionParameterMember())
        val thenCluse = ctx.actionBodyParameterMember()?.let { visitActionBodyParameterMember(it) }
        // The else branch here is another if node, so an else-if chain becomes nested
        // AstIfActionUsageImpl nodes held in elseCluse.
        val elseCluse = ctx.ifNodeParameterMember()?.let { visitIfNodeParameterMember(it) }
        val astNode = AstIfActionUsageImpl()
        astNode.modifier = modifierDecl.modifier
        astNode.declaration = modifierDecl.declaration
        astNode.ifExpression = ifExpr
        astNode.thenCluse = thenCluse
        astNode.elseCluse = elseCluse
        return configureAst(astNode, ctx)
    }

    /**
     * The member wrapper adds nothing, so the owned expression's node is returned directly.
     */
    override fun visitExpressionParameterMember(ctx: ExpressionParameterMemberContext): AstExpression {
        return visitOwnedExpression(ctx.ownedExpression())
    }

    override fun visitNodeParameter(ctx: NodeParameterContext): AstExpression {
        return visitFeatureBinding(ctx.featureBinding())
    }

    /**
     * A feature binding yields only its owned expression.
     */
    override fun visitFeatureBinding(ctx: FeatureBindingContext): AstExpression {
        return visitOwnedExpression(ctx.ownedExpression())
    }

    override fun visitAssignmentNode(ctx: AssignmentNodeContext): AstDeclNode {
        val occurrenceMetaInfo = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val changeActionUsage = visitAssignmentNodeDeclaration(ctx.assignmentNodeDeclaration())
        val actionBody = visitActionBody(ctx.actionBody())
        // Prefix metadata is appended to the metadata the declaration visit already collected. The
        // prefix modifier replaces whatever modifier that visit set.
        changeActionUsage.metadata.addAll(occurrenceMetaInfo.metadataExpressions)
        changeActionUsage.modifier = occurrenceMetaInfo.modifier
        changeActionUsage.body = actionBody
        return configureAst(changeActionUsage, ctx)
    }

    override fun visitAssignmentNodeDeclaration(ctx: AssignmentNodeDeclarationContext): AstDeclNode {
        // Without an action node usage declaration, an empty AstDeclaration is used so its
        // identification can still be replaced below.
        val decl = ctx.actionNodeUsageDeclaration()?.let { visitActionNodeUsageDeclaration(it) } ?: AstDeclaration()
        // An element id keeps the declared and short names and adds the id to them
        ctx.elementId()?.let { elementIdCtx ->
            val id = visitElementId(elementIdCtx)
            decl.identification = configureAst(
                AstIdentification(decl.identification.declarationName, decl.identification.shortName, id),
                elementIdCtx
            )
        }
        // Null when the target parameter has no target binding. The null is stored as is in
        // target.
        val targetMember = visitAssignmentTargetMember(ctx.assignmentTargetMember())
        val valueExpression = visitFeatureChainMember(ctx.featureChainMember())
        val replacementValues = visitNodeParameterMember(ctx.nodeParameterMember())

        val astNode = AstAssignmentActionUsageImpl()
        astNode.declaration = decl
        astNode.target = targetMember
        astNode.member = valueExpression
        astNode.replacementValues = replacementValues
        return configureAst(astNode, ctx)
    }

    override fun visitAssignmentTargetMember(ctx: AssignmentTargetMemberContext): AstExpression? {
        return visitTargetParameter(ctx.targetParameter())
    }

    override fun visitTargetParameter(ctx: TargetParameterContext): AstExpression? {
        return ctx.targetBinding()?.let { visitTargetBinding(it) }
    }

    override fun visitTargetFeatureMember(ctx: TargetFeatureMemberContext): AstExpression {
        TODO("Not implemented: visitTargetFeatureMember")
    }

    override fun visitTargetFeature(ctx: TargetFeatureContext): AstExpression {
        TODO("Not implemented: visitTargetFeature")
    }

    override fun visitTargetAccessedFeatureMember(ctx: TargetAccessedFeatureMemberContext): AstEmptyNode {
        TODO("Not implemented: visitTargetAccessedFeatureMember")
    }

    override fun visitTargetBinding(ctx: TargetBindingContext): AstExpression {
        // visit dispatches on the labelled alternative of targetExpression. The cast throws if the
        // result is not an AstExpression.
        return visit(ctx.targetExpression()) as AstExpression
    }

    override fun visitTargetBaseExpression(ctx: TargetBaseExpressionContext): AstExpression {
        return visitBaseExpression(ctx.baseExpression())
    }

    override fun visitTargetSequenceExpression(ctx: TargetSequenceExpressionContext): AstExpression {
        throw NotImplementedError("BaseASTBuilderVisitor.visitTargetSequenceExpression(SysML.TargetSequenceExpressionContext)")
    }

    override fun visitTargetArrowBodyExpression(ctx: TargetArrowBodyExpressionContext): AstExpression {
        throw NotImplementedError("BaseASTBuilderVisitor.visitTargetArrowBodyExpression(SysML.TargetArrowBodyExpressionContext)")
    }

    override fun visitTargetArrowFunctionExpression(ctx: TargetArrowFunctionExpressionContext): AstExpression {
        throw NotImplementedError("BaseASTBuilderVisitor.visitTargetArrowFunctionExpression(SysML.TargetArrowFunctionExpressionContext)")
    }

    override fun visitTargetArrowArgumentListExpression(ctx: TargetArrowArgumentListExpressionContext): AstExpression {
        throw NotImplementedError("BaseASTBuilderVisitor.visitTargetArrowArgumentListExpression(SysML.TargetArrowArgumentListExpressionContext)")
    }

    override fun visitTargetDotBodyExpression(ctx: TargetDotBodyExpressionContext): AstExpression {
        throw NotImplementedError("BaseASTBuilderVisitor.visitTargetDotBodyExpression(SysML.TargetDotBodyExpressionContext)")
    }

    override fun visitTargetSafeNavBodyExpression(ctx: TargetSafeNavBodyExpressionContext): AstExpression {
        throw NotImplementedError("BaseASTBuilderVisitor.visitTargetSafeNavBodyExpression(SysML.TargetSafeNavBodyExpressionContext)")
    }

}
