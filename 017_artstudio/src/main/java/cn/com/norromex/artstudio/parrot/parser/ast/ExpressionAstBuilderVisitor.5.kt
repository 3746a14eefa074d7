package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.ast.expr.op.UnaryOp
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstBracketExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstSequenceExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.expr.unary.AstUnaryExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstCollectExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstIndexExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstInvocationExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstSelectExpressionImpl

// Builds expression AST nodes from KerML and SysML parse contexts.
class ExpressionAstBuilderVisitor : BaseAstBuilderVisitor<Any>() {
    override fun visitUnaryExpression(ctx: KerMLParser.UnaryExpressionContext): AstExpression {
        val op = ctx.unaryOperator()?.let { visitUnaryOperator(it) }
        val expr = visitExtentExpression(ctx.extentExpression())
        // With no operator, the operand is returned as is, so a plain extent expression gets no
        // unary node.
        return if (op == null) {
            expr
        } else {
            configureAst(AstUnaryExpression(op, expr), ctx)
        }
    }

    override fun visitUnaryExpression(ctx: SysMLParser.UnaryExpressionContext): AstExpression {
        val op = ctx.unaryOperator()?.let { visitUnaryOperator(it) }
        val expr = visitExtentExpression(ctx.extentExpression())
        // Same pass-through as the KerML overload when no operator is present.
        return if (op == null) {
            expr
        } else {
            configureAst(AstUnaryExpression(op, expr), ctx)
        }
    }

    override fun visitUnaryOperator(ctx: KerMLParser.UnaryOperatorContext): UnaryOp {
        // The operator is looked up by the rule's source text, not by token type.
        return unaryOperator(ctx.text)
    }

    override fun visitUnaryOperator(ctx: SysMLParser.UnaryOperatorContext): UnaryOp {
        return unaryOperator(ctx.text)
    }

    override fun visitExtentExpression(ctx: KerMLParser.ExtentExpressionContext): AstExpression {
        // A type result member wraps the expression in an ALL unary node. The primary expression
        // is built only when there is no such member or configureAst returns null.
        ctx.typeResultMember()?.let {
            val expr = visitTypeResultMember(it)
            configureAst(AstUnaryExpression(UnaryOp.ALL, expr), ctx)?.let { return it }
        }
        return visit(ctx.primaryExpression()) as AstExpression
    }

    override fun visitExtentExpression(ctx: SysMLParser.ExtentExpressionContext): AstExpression {
        // Same precedence as the KerML overload: the ALL wrapping wins over the primary
        // expression.
        ctx.typeResultMember()?.let {
            val expr = visitTypeResultMember(it)
            configureAst(AstUnaryExpression(UnaryOp.ALL, expr), ctx)?.let { return it }
        }
        return visit(ctx.primaryExpression()) as AstExpression
    }

    override fun visitPrimaryBaseExpr(ctx: KerMLParser.PrimaryBaseExprContext): AstExpression {
        return visitBaseExpression(ctx.baseExpression())
    }

    override fun visitPrimaryBaseExpr(ctx: SysMLParser.PrimaryBaseExprContext): AstExpression {
        return visitBaseExpression(ctx.baseExpression())
    }

    override fun visitBracketExpr(ctx: KerMLParser.BracketExprContext): AstExpression {
        // The base is built before the bracket part. The visitor is typed Any, so the cast throws
        // ClassCastException if the primary rule yields a non-expression.
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val bracketralExpression = visitBracketExpression(ctx.bracketExpression())
        val ast = AstBracketExpressionImpl(expr, bracketralExpression)
        return configureAst(ast, ctx)
    }

    override fun visitBracketExpr(ctx: SysMLParser.BracketExprContext): AstExpression {
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val bracketralExpression = visitBracketExpression(ctx.bracketExpression())
        val ast = AstBracketExpressionImpl(expr, bracketralExpression)
        return configureAst(ast, ctx)
    }

    override fun visitIndexExpr(ctx: KerMLParser.IndexExprContext): AstExpression {
        // Same order and cast as visitBracketExpr. The index part attaches to the already built
        // base.
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val indexExpression = visitIndexExpression(ctx.indexExpression())
        val ast = AstIndexExpressionImpl(expr, indexExpression)
        return configureAst(ast, ctx)
    }

    override fun visitIndexExpr(ctx: SysMLParser.IndexExprContext): AstExpression {
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val indexExpression = visitIndexExpression(ctx.indexExpression())
        val ast = AstIndexExpressionImpl(expr, indexExpression)
        return configureAst(ast, ctx)
    }

    override fun visitSequenceExpr(ctx: KerMLParser.SequenceExprContext): AstExpression {
        // Same order and cast as visitBracketExpr.
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val sequenceExpression = visitSequenceExpression(ctx.sequenceExpression())
        val ast = AstSequenceExpressionImpl(expr, sequenceExpression)
        return configureAst(ast, ctx)
    }

    override fun visitSequenceExpr(ctx: SysMLParser.SequenceExprContext): AstExpression {
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val sequenceExpression = visitSequenceExpression(ctx.sequenceExpression())
        val ast = AstSequenceExpressionImpl(expr, sequenceExpression)
        return configureAst(ast, ctx)
    }

    override fun visitSelectExpr(ctx: KerMLParser.SelectExprContext): AstExpression {
        // Same order and cast as visitBracketExpr.
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val selectExpression = visitSelectExpression(ctx.selectExpression())
        val ast = AstSelectExpressionImpl(expr, selectExpression)
        return configureAst(ast, ctx)
    }

    override fun visitSelectExpr(ctx: SysMLParser.SelectExprContext): AstExpression {
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val selectExpression = visitSelectExpression(ctx.selectExpression())
        val ast = AstSelectExpressionImpl(expr, selectExpression)
        return configureAst(ast, ctx)
    }

    override fun visitCollectExpr(ctx: KerMLParser.CollectExprContext): AstExpression {
        // Same order and cast as visitBracketExpr.
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val collectExpression = visitCollectExpression(ctx.collectExpression())
        val ast = AstCollectExpressionImpl(expr, collectExpression)
        return configureAst(ast, ctx)
    }

    override fun visitCollectExpr(ctx: SysMLParser.CollectExprContext): AstExpression {
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val collectExpression = visitCollectExpression(ctx.collectExpression())
        val ast = AstCollectExpressionImpl(expr, collectExpression)
        return configureAst(ast, ctx)
    }

    /**
     * The visited primary expression is passed as the first argument, ahead of result.arg, while
     * the invoked function comes from result.callee. This node is returned without configureAst.
     */
    override fun visitFunctionOperationExpr(ctx: KerMLParser.FunctionOperationExprContext): AstExpression {
        val callee = visit(ctx.primaryExpression()) as AstExpression
        val result = visitFunctionOperationExpression(ctx.functionOperationExpression())
        return AstInvocationExpressionImpl(result.callee, listOf(callee, result.arg), result.invocationStyle)
    }

    /**
     * Same as the KerML overload: the primary expression is the first argument and result.arg the
     * second.
     */
    override fun visitFunctionOperationExpr(ctx: SysMLParser.FunctionOperationExprContext): AstExpression {
        val callee = visit(ctx.primaryExpression()) as AstExpression
        val result = visitFunctionOperationExpression(ctx.functionOperationExpression())
        return AstInvocationExpressionImpl(result.callee, listOf(callee, result.arg), result.invocationStyle)
    }
}
