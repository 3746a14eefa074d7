package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.expr.op.UnaryOp
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.InProgress

// Builds AST nodes from SysML parse trees; expression rules are delegated to the expression visitor.
class SysMLBaseAstBuilderVisitor(
    private val expressionVisitor: ExpressionAstBuilderVisitor
) : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any>{

    @Done
    override fun visitFlowFeature(ctx: SysMLParser.FlowFeatureContext): AstExpression {
        // A flow feature adds no node of its own. Callers get exactly the node built for its
        // redefinition.
        return visitFlowRedefinition(ctx.flowRedefinition())
    }

    @Done
    override fun visitFlowRedefinition(ctx: SysMLParser.FlowRedefinitionContext): AstExpression {
        val astQualifiedName = visitQualifiedName(ctx.qualifiedName())
        // The qualified name node is configured against this redefinition context, not against the
        // narrower qualifiedName child, so it is tied to the whole rule.
        return super.configureAst(astQualifiedName, ctx)
    }

    @Done
    override fun visitMetadataTyping(ctx: SysMLParser.MetadataTypingContext): AstExpression {
        // Unlike visitFlowRedefinition, the name node is returned without configureAst, so it
        // stays as visitQualifiedName built it.
        return visitQualifiedName(ctx.qualifiedName())
    }

    @Done
    override fun visitMetadataBody(ctx: SysMLParser.MetadataBodyContext): AstMemberStatement {
        // Items keep their source order. A body with no items still yields an AstMemberStatement,
        // holding an empty list.
        val astDeclNodeList = ctx.metadataBodyItem().map {
            visitMetadataBodyItem(it)
        }
        return AstMemberStatement(astDeclNodeList)
    }

    /**
     * Expressions
     */
    @Done
    override fun visitOwnedExpressionMember(ctx: SysMLParser.OwnedExpressionMemberContext): AstExpression {
        // From here on, every override hands the same context to expressionVisitor, so expression
        // nodes are built in one place only. The return types narrow the generic Any of
        // SysMLVisitor, which Kotlin allows for overrides, so callers get typed nodes without
        // casting.
        return expressionVisitor.visitOwnedExpressionMember(ctx)
    }

    @Done
    override fun visitOwnedExpression(ctx: SysMLParser.OwnedExpressionContext): AstExpression {
        return expressionVisitor.visitOwnedExpression(ctx)
    }

    @Done
    override fun visitOwnedExpressionReference(ctx: SysMLParser.OwnedExpressionReferenceContext): AstExpression {
        return expressionVisitor.visitOwnedExpressionReference(ctx)
    }

    @Done
    override fun visitConditionalExpression(ctx: SysMLParser.ConditionalExpressionContext): AstExpression {
        return expressionVisitor.visitConditionalExpression(ctx)
    }

    @Done
    override fun visitNullCoalescingOpExpr(ctx: SysMLParser.NullCoalescingOpExprContext): AstBinaryExpression {
        // Typed narrower than the other expression rules, as AstBinaryExpression, matching what
        // the delegate returns.
        return expressionVisitor.visitNullCoalescingOpExpr(ctx)
    }

    @Done
    override fun visitImpliesExpr(ctx: SysMLParser.ImpliesExprContext): AstExpression {
        return expressionVisitor.visitImpliesExpr(ctx)
    }

    @Done
    override fun visitImpliesExpressionReference(ctx: SysMLParser.ImpliesExpressionReferenceContext): AstExpression {
        return expressionVisitor.visitImpliesExpressionReference(ctx)
    }

    @Done
    override fun visitImpliesExpressionMember(ctx: SysMLParser.ImpliesExpressionMemberContext): AstExpression {
        return expressionVisitor.visitImpliesExpressionMember(ctx)
    }

    @Done
    override fun visitImpliesOrExpr(ctx: SysMLParser.ImpliesOrExprContext): AstExpression {
        return expressionVisitor.visitImpliesOrExpr(ctx)
    }

    @Done
    override fun visitOrExpr(ctx: SysMLParser.OrExprContext): AstExpression {
        return expressionVisitor.visitOrExpr(ctx)
    }

    @Done
    override fun visitOrExpressionReference(ctx: SysMLParser.OrExpressionReferenceContext): AstExpression {
        return expressionVisitor.visitOrExpressionReference(ctx)
    }

    @Done
    override fun visitOrExpressionMember(ctx: SysMLParser.OrExpressionMemberContext): AstExpression {
        return expressionVisitor.visitOrExpressionMember(ctx)
    }

    @Done
    override fun visitOrOpXorExpr(ctx: SysMLParser.OrOpXorExprContext): AstExpression {
        return expressionVisitor.visitOrOpXorExpr(ctx)
    }

    @Done
    override fun visitOrCondopXorExpr(ctx: SysMLParser.OrCondopXorExprContext): AstExpression {
        return expressionVisitor.visitOrCondopXorExpr(ctx)
    }

    @Done
    override fun visitXorExpr(ctx: SysMLParser.XorExprContext): AstExpression {
        return expressionVisitor.visitXorExpr(ctx)
    }

    @Done
    override fun visitXorExpressionReference(ctx: SysMLParser.XorExpressionReferenceContext): AstExpression {
        return expressionVisitor.visitXorExpressionReference(ctx)
    }

    @Done
    override fun visitXorExpressionMember(ctx: SysMLParser.XorExpressionMemberContext): AstExpression {
        return expressionVisitor.visitXorExpressionMember(ctx)
    }

    @Done
    override fun visitXorOpXorExpr(ctx: SysMLParser.XorOpXorExprContext): AstExpression {
        return expressionVisitor.visitXorOpXorExpr(ctx)
    }

    @Done
    override fun visitAndExpr(ctx: SysMLParser.AndExprContext): AstExpression {
        return expressionVisitor.visitAndExpr(ctx)
    }

    @Done
    override fun visitAndCondopEqualExpr(ctx: SysMLParser.AndCondopEqualExprContext): AstExpression {
        return expressionVisitor.visitAndCondopEqualExpr(ctx)
    }

    @Done
    override fun visitAndOpEqualExpr(ctx: SysMLParser.AndOpEqualExprContext): AstExpression {
        return expressionVisitor.visitAndOpEqualExpr(ctx)
    }

    @Done
    override fun visitEqualExpr(ctx: SysMLParser.EqualExprContext): AstExpression {
        return expressionVisitor.visitEqualExpr(ctx)
    }

    @Done
    override fun visitEqualityExpressionReference(ctx: SysMLParser.EqualityExpressionReferenceContext): AstExpression {
        return expressionVisitor.visitEqualityExpressionReference(ctx)
    }

    @Done
    override fun visitEqualityExpressionMember(ctx: SysMLParser.EqualityExpressionMemberContext): AstExpression {
        return expressionVisitor.visitEqualityExpressionMember(ctx)
    }

    @Done
    override fun visitEqualOpClassExpr(ctx: SysMLParser.EqualOpClassExprContext): AstExpression {
        return expressionVisitor.visitEqualOpClassExpr(ctx)
    }

    @Done
    override fun visitClassExpr(ctx: SysMLParser.ClassExprContext): AstExpression {
        return expressionVisitor.visitClassExpr(ctx)
    }

    @Done
    override fun visitEqualityOperator(ctx: SysMLParser.EqualityOperatorContext): AstOperator {
        // Operator rules return AstOperator rather than AstExpression. They yield an operator
        // value, not an expression node.
        return expressionVisitor.visitEqualityOperator(ctx)
    }

    @Done
    override fun visitRelationalTestOp(ctx: SysMLParser.RelationalTestOpContext): AstExpression {
        return expressionVisitor.visitRelationalTestOp(ctx)
    }

    @Done
    override fun visitSelfTestOp(ctx: SysMLParser.SelfTestOpContext): AstExpression {
        return expressionVisitor.visitSelfTestOp(ctx)
    }

    @Done
    override fun visitMetadataTestOp(ctx: SysMLParser.MetadataTestOpContext): AstExpression {
        return expressionVisitor.visitMetadataTestOp(ctx)
    }

    @Done
    override fun visitRelationalCastOp(ctx: SysMLParser.RelationalCastOpContext): AstExpression {
        return expressionVisitor.visitRelationalCastOp(ctx)
    }

    @Done
    override fun visitSelfCastOp(ctx: SysMLParser.SelfCastOpContext): AstExpression {
        return expressionVisitor.visitSelfCastOp(ctx)
    }

    @Done
    override fun visitMetadataCastOp(ctx: SysMLParser.MetadataCastOpContext): AstExpression {
        return expressionVisitor.visitMetadataCastOp(ctx)
    }

    @Done
    override fun visitRelationalSingle(ctx: SysMLParser.RelationalSingleContext): AstExpression {
        return expressionVisitor.visitRelationalSingle(ctx)
    }

    @Done
    override fun visitClassificationTestOperator(ctx: SysMLParser.ClassificationTestOperatorContext): AstOperator {
        return expressionVisitor.visitClassificationTestOperator(ctx)
    }

    @Done
    override fun visitMetadataReference(ctx: SysMLParser.MetadataReferenceContext): AstExpression {
        return expressionVisitor.visitMetadataReference(ctx)
    }

    @Done
    override fun visitTypeReferenceMember(ctx: SysMLParser.TypeReferenceMemberContext): AstExpression {
        return expressionVisitor.visitTypeReferenceMember(ctx)
    }

    @Done
    override fun visitTypeResultMember(ctx: SysMLParser.TypeResultMemberContext): AstExpression {
        return expressionVisitor.visitTypeResultMember(ctx)
    }

    @Done
    override fun visitTypeReference(ctx: SysMLParser.TypeReferenceContext): AstExpression {
        return expressionVisitor.visitTypeReference(ctx)
    }

    @Done
    override fun visitReferenceTyping(ctx: SysMLParser.ReferenceTypingContext): AstExpression {
        return expressionVisitor.visitReferenceTyping(ctx)
    }

    @Done
    override fun visitSelfReferenceExpression(ctx: SysMLParser.SelfReferenceExpressionContext): AstExpression {
        return expressionVisitor.visitSelfReferenceExpression(ctx)
    }

    @Done
    override fun visitSelfReferenceMember(ctx: SysMLParser.SelfReferenceMemberContext): AstExpression {
        return expressionVisitor.visitSelfReferenceMember(ctx)
    }

    @Done
    override fun visitEmptyFeature(ctx: SysMLParser.EmptyFeatureContext): AstExpression {
        return expressionVisitor.visitEmptyFeature(ctx)
    }

    @Done
    override fun visitRelationalOpRangeExpr(ctx: SysMLParser.RelationalOpRangeExprContext): AstExpression {
        return expressionVisitor.visitRelationalOpRangeExpr(ctx)
    }

    @Done
    override fun visitRangeExpr(ctx: SysMLParser.RangeExprContext): AstExpression {
        return expressionVisitor.visitRangeExpr(ctx)
    }

    @Done
    override fun visitRelationalOperator(ctx: SysMLParser.RelationalOperatorContext): AstOperator {
        return expressionVisitor.visitRelationalOperator(ctx)
    }

    @Done
    override fun visitRangeExpression(ctx: SysMLParser.RangeExpressionContext): AstExpression {
        return expressionVisitor.visitRangeExpression(ctx)
    }

    @Done
    override fun visitAdditiveOpMultiExpr(ctx: SysMLParser.AdditiveOpMultiExprContext): AstExpression {
        return expressionVisitor.visitAdditiveOpMultiExpr(ctx)
    }

    @Done
    override fun visitMultiExpr(ctx: SysMLParser.MultiExprContext): AstExpression {
        return expressionVisitor.visitMultiExpr(ctx)
    }

    @Done
    override fun visitAdditiveOperator(ctx: SysMLParser.AdditiveOperatorContext): AstOperator {
        return expressionVisitor.visitAdditiveOperator(ctx)
    }

    @Done
    override fun visitMultiOpExponentExpr(ctx: SysMLParser.MultiOpExponentExprContext): AstExpression {
        return expressionVisitor.visitMultiOpExponentExpr(ctx)
    }

    @Done
    override fun visitExponentExpr(ctx: SysMLParser.ExponentExprContext): AstExpression {
        return expressionVisitor.visitExponentExpr(ctx)
    }

    @Done
    override fun visitMultiplicativeOperator(ctx: SysMLParser.MultiplicativeOperatorContext): AstOperator {
        return expressionVisitor.visitMultiplicativeOperator(ctx)
    }

    @Done
    override fun visitExponentiationExpression(ctx: SysMLParser.ExponentiationExpressionContext): AstExpression {
        return expressionVisitor.visitExponentiationExpression(ctx)
    }

    @Done
    override fun visitExponentiationOperator(ctx: SysMLParser.ExponentiationOperatorContext): AstOperator {
        return expressionVisitor.visitExponentiationOperator(ctx)
    }

    @Done
    override fun visitUnaryExpression(ctx: SysMLParser.UnaryExpressionContext): AstExpression {
        return expressionVisitor.visitUnaryExpression(ctx)
    }

    @Done
    override fun visitUnaryOperator(ctx: SysMLParser.UnaryOperatorContext): UnaryOp {
        // The unary operator comes back as UnaryOp, a separate type from the AstOperator returned
        // by the other operator rules.
        return expressionVisitor.visitUnaryOperator(ctx)
    }

    @InProgress
    override fun visitExtentExpression(ctx: SysMLParser.ExtentExpressionContext): AstExpression {
        return expressionVisitor.visitExtentExpression(ctx)
    }

    @Done
    override fun visitPrimaryBaseExpr(ctx: SysMLParser.PrimaryBaseExprContext): AstExpression {
        return expressionVisitor.visitPrimaryBaseExpr(ctx)
    }

    @Done
    override fun visitBracketExpr(ctx: SysMLParser.BracketExprContext): AstExpression {
        return expressionVisitor.visitBracketExpr(ctx)
    }

    @Done
    override fun visitIndexExpr(ctx: SysMLParser.IndexExprContext): AstExpression {
        return expressionVisitor.visitIndexExpr(ctx)
    }

    @Done
    override fun visitSequenceExpr(ctx: SysMLParser.SequenceExprContext): AstExpression {
        return expressionVisitor.visitSequenceExpr(ctx)
    }

    @Done
    override fun visitSelectExpr(ctx: SysMLParser.SelectExprContext): AstExpression {
        return expressionVisitor.visitSelectExpr(ctx)
    }

    @Done
    override fun visitCollectExpr(ctx: SysMLParser.CollectExprContext): AstExpression {
        return expressionVisitor.visitCollectExpr(ctx)
    }

    @Done
    override fun visitFunctionOperationExpr(ctx: SysMLParser.FunctionOperationExprContext): AstExpression {
        return expressionVisitor.visitFunctionOperationExpr(ctx)
    }
}
