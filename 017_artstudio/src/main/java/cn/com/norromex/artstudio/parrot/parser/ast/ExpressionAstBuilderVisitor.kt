package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.ast.expr.AstTernaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstImpliesExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstNullCoalescingExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.BinaryOp
import cn.com.norromex.artstudio.parrot.ast.expr.op.PlaceHolderOp
import cn.com.norromex.artstudio.parrot.ast.expr.op.TernaryOp
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile

/**
 * Builds expression AST nodes from both KerML and SysML parse trees. Each grammar rule has one
 * overload per parser, and the two bodies are kept identical.
 */
class ExpressionAstBuilderVisitor(
    sourceFile: SourceFile,
    private val kerMLVisitor: KerMLBaseAstBuilderVisitor?,
    private val sysMLVisitor: SysMLBaseAstBuilderVisitor?
) : BaseAstBuilderVisitor<Any>(sourceFile) {

    // Expressions

    override fun visitOwnedExpressionMember(ctx: KerMLParser.OwnedExpressionMemberContext): AstExpression {
        // Reference and member rules are only wrappers in the parse tree. They are unwrapped here
        // without creating a node of their own, so the AST holds just the inner expression.
        return visitOwnedExpression(ctx.ownedExpression())
    }

    override fun visitOwnedExpressionMember(ctx: SysMLParser.OwnedExpressionMemberContext): AstExpression {
        return visitOwnedExpression(ctx.ownedExpression())
    }

    override fun visitOwnedExpression(ctx: KerMLParser.OwnedExpressionContext): AstExpression {
        return visitConditionalExpression(ctx.conditionalExpression())
    }

    override fun visitOwnedExpression(ctx: SysMLParser.OwnedExpressionContext): AstExpression {
        return visitConditionalExpression(ctx.conditionalExpression())
    }

    override fun visitOwnedExpressionReference(ctx: KerMLParser.OwnedExpressionReferenceContext): AstExpression {
        return visitOwnedExpressionMember(ctx.ownedExpressionMember())
    }

    override fun visitOwnedExpressionReference(ctx: SysMLParser.OwnedExpressionReferenceContext): AstExpression {
        return visitOwnedExpressionMember(ctx.ownedExpressionMember())
    }

    override fun visitConditionalExpression(ctx: KerMLParser.ConditionalExpressionContext): AstExpression {
        // The conditional rule has no exp1 when the source has no if-branch. In that case the
        // plain null-coalescing operand is returned unchanged instead of being wrapped in a
        // ternary.
        return if (ctx.exp1 == null) {
            visit(ctx.nullCoalescingExpression()) as AstExpression
        } else {
            // The condition goes in left, exp1 in middle and exp2 in right. Each `as
            // AstExpression` cast throws if a child visit returns any other kind of node.
            AstTernaryExpression(
                op1 = TernaryOp.IF,
                left = visit(ctx.nullCoalescingExpression()) as AstExpression,
                op2 = PlaceHolderOp.QUESTION,
                middle = visitOwnedExpressionReference(ctx.exp1),
                op3 = PlaceHolderOp.ELSE,
                right = visitOwnedExpressionReference(ctx.exp2)
            ).configureAst(ctx) as AstExpression
        }
    }

    override fun visitConditionalExpression(ctx: SysMLParser.ConditionalExpressionContext): AstExpression {
        return if (ctx.exp1 == null) {
            visit(ctx.nullCoalescingExpression()) as AstExpression
        } else {
            AstTernaryExpression(
                op1 = TernaryOp.IF,
                left = visit(ctx.nullCoalescingExpression()) as AstExpression,
                op2 = PlaceHolderOp.QUESTION,
                middle = visitOwnedExpressionReference(ctx.exp1),
                op3 = PlaceHolderOp.ELSE,
                right = visitOwnedExpressionReference(ctx.exp2)
            ).configureAst(ctx) as AstExpression
        }
    }

    /**
     * The left child is the same rule again and the right child is an implies reference. That
     * makes the operator left-associative: `a ?? b ?? c` builds `(a ?? b) ?? c`.
     */
    override fun visitNullCoalescingOpExpr(ctx: KerMLParser.NullCoalescingOpExprContext): AstBinaryExpression {
        return AstNullCoalescingExpression(
            left = visit(ctx.nullCoalescingExpression()) as AstExpression,
            right = visitImpliesExpressionReference(ctx.impliesExpressionReference())
        ).configureAst(ctx) as AstBinaryExpression
    }

    override fun visitNullCoalescingOpExpr(ctx: SysMLParser.NullCoalescingOpExprContext): AstBinaryExpression {
        return AstNullCoalescingExpression(
            left = visit(ctx.nullCoalescingExpression()) as AstExpression,
            right = visitImpliesExpressionReference(ctx.impliesExpressionReference())
        ).configureAst(ctx) as AstBinaryExpression
    }

    /**
     * Alternative label for the single-operand case. It adds no node and forwards to whichever
     * implies alternative matched.
     */
    override fun visitImpliesExpr(ctx: KerMLParser.ImpliesExprContext): AstExpression {
        return visit(ctx.impliesExpression()) as AstExpression
    }

    override fun visitImpliesExpr(ctx: SysMLParser.ImpliesExprContext): AstExpression {
        return visit(ctx.impliesExpression()) as AstExpression
    }

    override fun visitImpliesExpressionReference(ctx: KerMLParser.ImpliesExpressionReferenceContext): AstExpression {
        return visitImpliesExpressionMember(ctx.impliesExpressionMember())
    }

    override fun visitImpliesExpressionReference(ctx: SysMLParser.ImpliesExpressionReferenceContext): AstExpression {
        return visitImpliesExpressionMember(ctx.impliesExpressionMember())
    }

    override fun visitImpliesExpressionMember(ctx: KerMLParser.ImpliesExpressionMemberContext): AstExpression {
        return visit(ctx.impliesExpression()) as AstExpression
    }

    override fun visitImpliesExpressionMember(ctx: SysMLParser.ImpliesExpressionMemberContext): AstExpression {
        return visit(ctx.impliesExpression()) as AstExpression
    }

    /**
     * The left operand recurses into the implies rule and the right operand is an or reference.
     * This gives left-associative chains, e.g. `a implies b implies c` becomes `(a implies b)
     * implies c`.
     */
    override fun visitImpliesOrExpr(ctx: KerMLParser.ImpliesOrExprContext): AstExpression {
        return AstImpliesExpression(
            left = visit(ctx.impliesExpression()) as AstExpression,
            right = visitOrExpressionReference(ctx.orExpressionReference())
        )
    }

    override fun visitImpliesOrExpr(ctx: SysMLParser.ImpliesOrExprContext): AstExpression {
        return AstImpliesExpression(
            left = visit(ctx.impliesExpression()) as AstExpression,
            right = visitOrExpressionReference(ctx.orExpressionReference())
        )
    }

    override fun visitOrExpr(ctx: KerMLParser.OrExprContext): AstExpression {
        return visit(ctx.orExpression()) as AstExpression
    }

    override fun visitOrExpr(ctx: SysMLParser.OrExprContext): AstExpression {
        return visit(ctx.orExpression()) as AstExpression
    }

    override fun visitOrExpressionReference(ctx: KerMLParser.OrExpressionReferenceContext): AstExpression {
        return visitOrExpressionMember(ctx.orExpressionMember())
    }

    override fun visitOrExpressionReference(ctx: SysMLParser.OrExpressionReferenceContext): AstExpression {
        return visitOrExpressionMember(ctx.orExpressionMember())
    }

    override fun visitOrExpressionMember(ctx: KerMLParser.OrExpressionMemberContext): AstExpression {
        return visit(ctx.orExpression()) as AstExpression
    }

    override fun visitOrExpressionMember(ctx: SysMLParser.OrExpressionMemberContext): AstExpression {
        return visit(ctx.orExpression()) as AstExpression
    }

    /**
     * The left side recurses on the or rule and the right side is one xor operand. So `a | b | c`
     * nests as `(a | b) | c`.
     */
    override fun visitOrOpXorExpr(ctx: KerMLParser.OrOpXorExprContext): AstExpression {
        return AstBinaryExpression(
            left = visit(ctx.orExpression()) as AstExpression,
            op = BinaryOp.PIPE,
            right = visit(ctx.xorExpression()) as AstExpression
        )
    }

}
