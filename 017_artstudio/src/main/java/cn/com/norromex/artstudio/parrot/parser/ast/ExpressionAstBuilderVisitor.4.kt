package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.ast.expr.AstEmptyExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstRangeExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.expr.op.BinaryOp
import cn.com.norromex.artstudio.parrot.ast.expr.op.UnaryOp
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

/**
 * Builds expression AST nodes from the KerML and SysML parse trees. Every rule has one overload
 * per parser with identical bodies, so a change to one must be mirrored in the other. The casts to
 * AstExpression throw ClassCastException if a child visitor returns another type.
 */
class ExpressionAstBuilderVisitor : BaseAstBuilderVisitor<Any>() {

	// ==================== Expression Visitors ====================

	override fun visitSelfReferenceMember(ctx: KerMLParser.SelfReferenceMemberContext): AstExpression {
		// A self-reference member yields the same empty expression node as an empty feature.
		return visitEmptyFeature(ctx.emptyFeature())
	}

	override fun visitSelfReferenceMember(ctx: SysMLParser.SelfReferenceMemberContext): AstExpression {
		return visitEmptyFeature(ctx.emptyFeature())
	}

	override fun visitEmptyFeature(ctx: KerMLParser.EmptyFeatureContext): AstExpression {
		// configureAst takes the parser context as well as the new node.
		return configureAst(AstEmptyExpression(), ctx) as AstExpression
	}

	override fun visitEmptyFeature(ctx: SysMLParser.EmptyFeatureContext): AstExpression {
		return configureAst(AstEmptyExpression(), ctx) as AstExpression
	}

	override fun visitRelationalOpRangeExpr(ctx: KerMLParser.RelationalOpRangeExprContext): AstExpression {
		// The left side goes through visit() so the labelled alternative of relationalExpression
		// picks its own visitor. The right side is always a range expression, possibly a bare
		// operand.
		val left = visit(ctx.relationalExpression()) as AstExpression
		val operator = visitRelationalOperator(ctx.relationalOperator())
		val right = visitRangeExpression(ctx.rangeExpression())
		return AstBinaryExpression(left, operator, right)
	}

	override fun visitRelationalOpRangeExpr(ctx: SysMLParser.RelationalOpRangeExprContext): AstExpression {
		val left = visit(ctx.relationalExpression()) as AstExpression
		val operator = visitRelationalOperator(ctx.relationalOperator())
		val right = visitRangeExpression(ctx.rangeExpression())
		return AstBinaryExpression(left, operator, right)
	}

	override fun visitRangeExpr(ctx: KerMLParser.RangeExprContext): AstExpression {
		return visitRangeExpression(ctx.rangeExpression())
	}

	override fun visitRangeExpr(ctx: SysMLParser.RangeExprContext): AstExpression {
		return visitRangeExpression(ctx.rangeExpression())
	}

	override fun visitRelationalOperator(ctx: KerMLParser.RelationalOperatorContext): AstOperator {
		return relationalOperator(ctx.text)
	}

	override fun visitRelationalOperator(ctx: SysMLParser.RelationalOperatorContext): AstOperator {
		return relationalOperator(ctx.text)
	}

	override fun visitRangeExpression(ctx: KerMLParser.RangeExpressionContext): AstExpression {
		val startExpression = visit(ctx.additiveExpression()[0]) as AstExpression // start of range
		// A single operand is returned unwrapped, so no AstRangeExpression exists unless an end
		// expression is present. Only operands 0 and 1 are read.
		return if (ctx.additiveExpression().size == 1) {
			startExpression
		} else {
			val endExpression = visit(ctx.additiveExpression()[1]) as AstExpression
			return AstRangeExpression(startExpression, endExpression)
		}
	}

	override fun visitRangeExpression(ctx: SysMLParser.RangeExpressionContext): AstExpression {
		val startExpression = visit(ctx.additiveExpression()[0]) as AstExpression // start of range
		return if (ctx.additiveExpression().size == 1) {
			startExpression
		} else {
			val endExpression = visit(ctx.additiveExpression()[1]) as AstExpression
			return AstRangeExpression(startExpression, endExpression)
		}
	}

	override fun visitAdditiveOpMultiExpr(ctx: KerMLParser.AdditiveOpMultiExprContext): AstExpression {
		// The left operand is the nested additive expression, so "a - b - c" builds (a - b) - c.
		// Swapping operands would change the result of subtraction.
		val additiveExpression = visit(ctx.additiveExpression()) as AstExpression
		val operator = visitAdditiveOperator(ctx.additiveOperator())
		val multiExpression = visit(ctx.multiplicativeExpression()) as AstExpression
		return AstBinaryExpression(additiveExpression, operator, multiExpression)
	}

	override fun visitAdditiveOpMultiExpr(ctx: SysMLParser.AdditiveOpMultiExprContext): AstExpression {
		val additiveExpression = visit(ctx.additiveExpression()) as AstExpression
		val operator = visitAdditiveOperator(ctx.additiveOperator())
		val multiExpression = visit(ctx.multiplicativeExpression()) as AstExpression
		return AstBinaryExpression(additiveExpression, operator, multiExpression)
	}

	override fun visitMultiExpr(ctx: KerMLParser.MultiExprContext): AstExpression {
		val multiExpression = visit(ctx.multiplicativeExpression()) as AstExpression
		return multiExpression
	}

	override fun visitMultiExpr(ctx: SysMLParser.MultiExprContext): AstExpression {
		val multiExpression = visit(ctx.multiplicativeExpression()) as AstExpression
		return multiExpression
	}

	override fun visitAdditiveOperator(ctx: KerMLParser.AdditiveOperatorContext): AstOperator {
		// Any operator text other than "+" becomes MINUS, so a new additive token added to the
		// grammar would silently map to MINUS.
		return if (ctx.text == "+") {
			UnaryOp.PLUS
		} else {
			UnaryOp.MINUS
		}
	}

	override fun visitAdditiveOperator(ctx: SysMLParser.AdditiveOperatorContext): AstOperator {
		return if (ctx.text == "+") {
			UnaryOp.PLUS
		} else {
			UnaryOp.MINUS
		}
	}

	override fun visitMultiOpExponentExpr(ctx: KerMLParser.MultiOpExponentExprContext): AstExpression {
		// The nested multiplicative expression is the left operand, giving left association: "a /
		// b / c" builds (a / b) / c.
		val leftExpression = visit(ctx.multiplicativeExpression()) as AstExpression
		val operator = visitMultiplicativeOperator(ctx.multiplicativeOperator())
		val exponentExpression = visitExponentiationExpression(ctx.exponentiationExpression())
		return AstBinaryExpression(leftExpression, operator, exponentExpression)
	}

	override fun visitMultiOpExponentExpr(ctx: SysMLParser.MultiOpExponentExprContext): AstExpression {
		val leftExpression = visit(ctx.multiplicativeExpression()) as AstExpression
		val operator = visitMultiplicativeOperator(ctx.multiplicativeOperator())
		val exponentExpression = visitExponentiationExpression(ctx.exponentiationExpression())
		return AstBinaryExpression(leftExpression, operator, exponentExpression)
	}

	override fun visitExponentExpr(ctx: KerMLParser.ExponentExprContext): AstExpression {
		return visitExponentiationExpression(ctx.exponentiationExpression())
	}

	override fun visitExponentExpr(ctx: SysMLParser.ExponentExprContext): AstExpression {
		return visitExponentiationExpression(ctx.exponentiationExpression())
	}

	override fun visitMultiplicativeOperator(ctx: KerMLParser.MultiplicativeOperatorContext): AstOperator {
		return multiplicativeOperator(ctx.text)
	}

	override fun visitMultiplicativeOperator(ctx: SysMLParser.MultiplicativeOperatorContext): AstOperator {
		return multiplicativeOperator(ctx.text)
	}

	override fun visitExponentiationExpression(ctx: KerMLParser.ExponentiationExpressionContext): AstExpression {
		val leftExpression = visitUnaryExpression(ctx.unaryExpression())
		val operatorCtx = ctx.exponentiationOperator()
		// Without an operator the rule is a lone unary expression, which is returned as is rather
		// than wrapped in a binary node.
		if (operatorCtx == null) {
			return leftExpression
		} else {
			val operator = visitExponentiationOperator(operatorCtx)
			// Recursing on the right operand makes exponentiation right-associative, so "a ** b **
			// c" builds a ** (b ** c).
			val rightExpression = visitExponentiationExpression(ctx.exponentiationExpression())
			return AstBinaryExpression(leftExpression, operator, rightExpression)
		}
	}

	override fun visitExponentiationExpression(ctx: SysMLParser.ExponentiationExpressionContext): AstExpression {
		val leftExpression = visitUnaryExpression(ctx.unaryExpression())
		val operatorCtx = ctx.exponentiationOperator()
		if (operatorCtx == null) {
			return leftExpression
		} else {
			val operator = visitExponentiationOperator(operatorCtx)
			val rightExpression = visitExponentiationExpression(ctx.exponentiationExpression())
			return AstBinaryExpression(leftExpression, operator, rightExpression)
		}
	}

	override fun visitExponentiationOperator(ctx: KerMLParser.ExponentiationOperatorContext): AstOperator {
		// Any text other than "**" becomes CARET.
		return if (ctx.text == "**") {
			BinaryOp.DOUBLE_STAR
		} else {
			BinaryOp.CARET
		}
	}

	override fun visitExponentiationOperator(ctx: SysMLParser.ExponentiationOperatorContext): AstOperator {
		return if (ctx.text == "**") {
			BinaryOp.DOUBLE_STAR
		} else {
			BinaryOp.CARET
		}
	}
}
