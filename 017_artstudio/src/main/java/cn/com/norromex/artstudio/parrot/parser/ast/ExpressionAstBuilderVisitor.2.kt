package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstEqualityExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.BinaryOp
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

/**
 * Turns the KerML and SysML expression grammar rules into expression AST nodes.
 */
class ExpressionAstBuilderVisitor :
    BaseAstBuilderVisitor<Any>() {
    /**
     * The plain operator form maps to PIPE, while the conditional form below maps to OR, so later
     * stages can tell the two spellings apart.
     */
    override fun visitOrOpXorExpr(ctx: SysMLParser.OrOpXorExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.orExpression()) as AstExpression,
            op = BinaryOp.PIPE,
            right = visit(ctx.xorExpression()) as AstExpression,
        )

    /**
     * The right operand is reached through the reference and member rules rather than through
     * visit(), so the KerML-typed overload is picked at compile time and always yields an
     * AstExpression.
     */
    override fun visitOrCondopXorExpr(ctx: KerMLParser.OrCondopXorExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.orExpression()) as AstExpression,
            op = BinaryOp.OR,
            right = visitXorExpressionReference(ctx.xorExpressionReference()),
        )

    override fun visitOrCondopXorExpr(ctx: SysMLParser.OrCondopXorExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.orExpression()) as AstExpression,
            op = BinaryOp.OR,
            right = visitXorExpressionReference(ctx.xorExpressionReference()),
        )

    /**
     * Single-child levels return the child node unchanged, so each grammar precedence level adds
     * no wrapper node to the AST.
     */
    override fun visitXorExpr(ctx: KerMLParser.XorExprContext): AstExpression =
        visit(ctx.xorExpression()) as AstExpression

    override fun visitXorExpr(ctx: SysMLParser.XorExprContext): AstExpression =
        visit(ctx.xorExpression()) as AstExpression

    /**
     * A reference only unwraps to its member, and the member only unwraps to its expression. The
     * result is the same node a direct xorExpression visit would give.
     */
    override fun visitXorExpressionReference(ctx: KerMLParser.XorExpressionReferenceContext): AstExpression =
        visitXorExpressionMember(ctx.xorExpressionMember())

    override fun visitXorExpressionReference(ctx: SysMLParser.XorExpressionReferenceContext): AstExpression =
        visitXorExpressionMember(ctx.xorExpressionMember())

    override fun visitXorExpressionMember(ctx: KerMLParser.XorExpressionMemberContext): AstExpression =
        visit(ctx.xorExpression()) as AstExpression

    override fun visitXorExpressionMember(ctx: SysMLParser.XorExpressionMemberContext): AstExpression =
        visit(ctx.xorExpression()) as AstExpression

    /**
     * Index 0 is the left operand and index 1 the right, so swapping them would reverse the
     * operand order in the AST for the non-commutative tree shape.
     */
    override fun visitXorOpXorExpr(ctx: KerMLParser.XorOpXorExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.xorExpression()[0]) as AstExpression,
            op = BinaryOp.XOR,
            right = visit(ctx.xorExpression()[1]) as AstExpression,
        )

    override fun visitXorOpXorExpr(ctx: SysMLParser.XorOpXorExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.xorExpression()[0]) as AstExpression,
            op = BinaryOp.XOR,
            right = visit(ctx.xorExpression()[1]) as AstExpression,
        )

    override fun visitAndExpr(ctx: KerMLParser.AndExprContext): AstExpression =
        visit(ctx.andExpression()) as AstExpression

    override fun visitAndExpr(ctx: SysMLParser.AndExprContext): AstExpression =
        visit(ctx.andExpression()) as AstExpression

    /**
     * The conditional form maps to AND. The operator form further down maps to AMP.
     */
    override fun visitAndCondopEqualExpr(ctx: KerMLParser.AndCondopEqualExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.andExpression()) as AstExpression,
            op = BinaryOp.AND,
            right = visitEqualityExpressionReference(ctx.equalityExpressionReference()),
        )

    override fun visitAndCondopEqualExpr(ctx: SysMLParser.AndCondopEqualExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.andExpression()) as AstExpression,
            op = BinaryOp.AND,
            right = visitEqualityExpressionReference(ctx.equalityExpressionReference()),
        )

    override fun visitAndOpEqualExpr(ctx: KerMLParser.AndOpEqualExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.andExpression()) as AstExpression,
            op = BinaryOp.AMP,
            right = visit(ctx.equalityExpression()) as AstExpression,
        )

    override fun visitAndOpEqualExpr(ctx: SysMLParser.AndOpEqualExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.andExpression()) as AstExpression,
            op = BinaryOp.AMP,
            right = visit(ctx.equalityExpression()) as AstExpression,
        )

    override fun visitEqualExpr(ctx: KerMLParser.EqualExprContext): AstExpression =
        visit(ctx.equalityExpression()) as AstExpression

    override fun visitEqualExpr(ctx: SysMLParser.EqualExprContext): AstExpression =
        visit(ctx.equalityExpression()) as AstExpression

    override fun visitEqualityExpressionReference(ctx: KerMLParser.EqualityExpressionReferenceContext): AstExpression =
        visitEqualityExpressionMember(ctx.equalityExpressionMember())

    override fun visitEqualityExpressionReference(ctx: SysMLParser.EqualityExpressionReferenceContext): AstExpression =
        visitEqualityExpressionMember(ctx.equalityExpressionMember())

    override fun visitEqualityExpressionMember(ctx: KerMLParser.EqualityExpressionMemberContext): AstExpression =
        visit(ctx.equalityExpression()) as AstExpression

    override fun visitEqualityExpressionMember(ctx: SysMLParser.EqualityExpressionMemberContext): AstExpression =
        visit(ctx.equalityExpression()) as AstExpression

    /**
     * An AstEqualityExpression is built here, not an AstBinaryExpression, and its operator comes
     * from the operator rule instead of a fixed BinaryOp. The right side is a classification
     * expression, which sits one precedence level below equality.
     */
    override fun visitEqualOpClassExpr(ctx: KerMLParser.EqualOpClassExprContext): AstExpression =
        AstEqualityExpression(
            left = visit(ctx.equalityExpression()) as AstExpression,
            op = visitEqualityOperator(ctx.equalityOperator()),
            right = visit(ctx.classificationExpression()) as AstExpression,
        )

    override fun visitEqualOpClassExpr(ctx: SysMLParser.EqualOpClassExprContext): AstExpression =
        AstEqualityExpression(
            left = visit(ctx.equalityExpression()) as AstExpression,
            op = visitEqualityOperator(ctx.equalityOperator()),
            right = visit(ctx.classificationExpression()) as AstExpression,
        )

}
