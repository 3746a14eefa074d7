package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.expr.op.UnaryOp
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInfinity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.FunctionOperationExpressionResult
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.InProgress

/**
 * Builds AST nodes for the expression rules of the KerML grammar. Every override below except
 * visitExpressionBodyMember forwards the same context to expressionVisitor and returns its result.
 * Behaviour changes for these rules belong in ExpressionAstBuilderVisitor. KerMLVisitor is typed
 * with Any, so each override narrows its return type to the node kind the caller can rely on.
 */
class KerMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), KerMLVisitor<Any> {

    /**
     * Created once with this builder and reused for every expression call, so any state it keeps
     * is shared across all of them.
     */
    private val expressionVisitor = ExpressionAstBuilderVisitor()

    // region ----------------Expression-----------------

    @Done
    override fun visitExponentiationOperator(ctx: KerMLParser.ExponentiationOperatorContext): AstOperator {
        return expressionVisitor.visitExponentiationOperator(ctx)
    }

    @Done
    override fun visitUnaryExpression(ctx: KerMLParser.UnaryExpressionContext): AstExpression {
        return expressionVisitor.visitUnaryExpression(ctx)
    }

    @Done
    override fun visitUnaryOperator(ctx: KerMLParser.UnaryOperatorContext): UnaryOp {
        return expressionVisitor.visitUnaryOperator(ctx)
    }

    @InProgress
    override fun visitExtentExpression(ctx: KerMLParser.ExtentExpressionContext): AstExpression {
        return expressionVisitor.visitExtentExpression(ctx)
    }

    @Done
    override fun visitPrimaryBaseExpr(ctx: KerMLParser.PrimaryBaseExprContext): AstExpression {
        return expressionVisitor.visitPrimaryBaseExpr(ctx)
    }

    @Done
    override fun visitBracketExpr(ctx: KerMLParser.BracketExprContext): AstExpression {
        return expressionVisitor.visitBracketExpr(ctx)
    }

    @Done
    override fun visitIndexExpr(ctx: KerMLParser.IndexExprContext): AstExpression {
        return expressionVisitor.visitIndexExpr(ctx)
    }

    @Done
    override fun visitSequenceExpr(ctx: KerMLParser.SequenceExprContext): AstExpression {
        return expressionVisitor.visitSequenceExpr(ctx)
    }

    @Done
    override fun visitSelectExpr(ctx: KerMLParser.SelectExprContext): AstExpression {
        return expressionVisitor.visitSelectExpr(ctx)
    }

    @Done
    override fun visitCollectExpr(ctx: KerMLParser.CollectExprContext): AstExpression {
        return expressionVisitor.visitCollectExpr(ctx)
    }

    @Done
    override fun visitFunctionOperationExpr(ctx: KerMLParser.FunctionOperationExprContext): AstExpression {
        return expressionVisitor.visitFunctionOperationExpr(ctx)
    }

    @Done
    override fun visitFeatureChainPartExpr(ctx: KerMLParser.FeatureChainPartExprContext): AstExpression {
        return expressionVisitor.visitFeatureChainPartExpr(ctx)
    }

    @Done
    override fun visitFeatureChainPart(ctx: KerMLParser.FeatureChainPartContext): AstExpression {
        return expressionVisitor.visitFeatureChainPart(ctx)
    }

    @InProgress
    override fun visitBracketExpression(ctx: KerMLParser.BracketExpressionContext): AstExpression {
        return expressionVisitor.visitBracketExpression(ctx)
    }

    @InProgress
    override fun visitIndexExpression(ctx: KerMLParser.IndexExpressionContext): AstExpression {
        return expressionVisitor.visitIndexExpression(ctx)
    }

    @InProgress
    override fun visitSequenceExpression(ctx: KerMLParser.SequenceExpressionContext): AstExpression {
        return expressionVisitor.visitSequenceExpression(ctx)
    }

    @InProgress
    override fun visitSelectExpression(ctx: KerMLParser.SelectExpressionContext): AstExpression {
        return expressionVisitor.visitSelectExpression(ctx)
    }

    @InProgress
    override fun visitCollectExpression(ctx: KerMLParser.CollectExpressionContext): AstExpression {
        return expressionVisitor.visitCollectExpression(ctx)
    }

    @Done
    override fun visitFunctionOperationExpression(ctx: KerMLParser.FunctionOperationExpressionContext): FunctionOperationExpressionResult {
        return expressionVisitor.visitFunctionOperationExpression(ctx)
    }

    @Done
    override fun visitFunctionOperationBody(ctx: KerMLParser.FunctionOperationBodyContext): AstExpression {
        return expressionVisitor.visitFunctionOperationBody(ctx)
    }

    @Done
    override fun visitFunctionReferenceExpression(ctx: KerMLParser.FunctionReferenceExpressionContext): AstExpression {
        return expressionVisitor.visitFunctionReferenceExpression(ctx)
    }

    @Done
    override fun visitFunctionReferenceMember(ctx: KerMLParser.FunctionReferenceMemberContext): AstExpression {
        return expressionVisitor.visitFunctionReferenceMember(ctx)
    }

    @Done
    override fun visitFunctionReference(ctx: KerMLParser.FunctionReferenceContext): AstExpression {
        return expressionVisitor.visitFunctionReference(ctx)
    }

    @Done
    override fun visitFeatureChainMember(ctx: KerMLParser.FeatureChainMemberContext): AstExpression {
        return expressionVisitor.visitFeatureChainMember(ctx)
    }

    @Done
    override fun visitOwnedFeatureChain(ctx: KerMLParser.OwnedFeatureChainContext): AstExpression {
        return expressionVisitor.visitOwnedFeatureChain(ctx)
    }

    @Done
    override fun visitBaseExpression(ctx: KerMLParser.BaseExpressionContext): AstExpression {
        return expressionVisitor.visitBaseExpression(ctx)
    }

    @Done
    override fun visitBodyExpression(ctx: KerMLParser.BodyExpressionContext): AstExpression {
        // The cast narrows the delegate's result to the declared return type. Any other result
        // type throws ClassCastException at this call.
        return expressionVisitor.visitBodyExpression(ctx) as AstExpression
    }

    @Done
    override fun visitExpressionBodyMember(ctx: KerMLParser.ExpressionBodyMemberContext): AstStatement {
        // Goes through this visitor's own visitExpressionBody rather than expressionVisitor, so
        // the result is typed as a statement. Overriding visitExpressionBody in this class also
        // changes what this method returns.
        return visitExpressionBody(ctx.expressionBody())
    }

    @Done
    override fun visitBodyParameterMember(ctx: KerMLParser.BodyParameterMemberContext): AstExpression {
        return expressionVisitor.visitBodyParameterMember(ctx)
    }

    @Done
    override fun visitBodyParameter(ctx: KerMLParser.BodyParameterContext): Any {
        return expressionVisitor.visitBodyParameter(ctx)
    }

    @Done
    override fun visitSequenceExpressionMember(ctx: KerMLParser.SequenceExpressionMemberContext): AstExpression {
        return expressionVisitor.visitSequenceExpressionMember(ctx)
    }

    @Done
    override fun visitFeatureReferenceExpression(ctx: KerMLParser.FeatureReferenceExpressionContext): AstExpression {
        return expressionVisitor.visitFeatureReferenceExpression(ctx)
    }

    @Done
    override fun visitFeatureReferenceMember(ctx: KerMLParser.FeatureReferenceMemberContext): AstExpression {
        return expressionVisitor.visitFeatureReferenceMember(ctx)
    }

    @Done
    override fun visitMetadataAccessExpression(ctx: KerMLParser.MetadataAccessExpressionContext): AstExpression {
        return expressionVisitor.visitMetadataAccessExpression(ctx)
    }

    @Done
    override fun visitElementReferenceMember(ctx: KerMLParser.ElementReferenceMemberContext): AstExpression {
        return expressionVisitor.visitElementReferenceMember(ctx)
    }

    @InProgress
    override fun visitInvocationExpression(ctx: KerMLParser.InvocationExpressionContext): AstExpression {
        return expressionVisitor.visitInvocationExpression(ctx)
    }

    @Done
    override fun visitConstructorExpression(ctx: KerMLParser.ConstructorExpressionContext): AstExpression {
        return expressionVisitor.visitConstructorExpression(ctx)
    }

    @Done
    override fun visitConstructorResultMember(ctx: KerMLParser.ConstructorResultMemberContext): Any {
        return expressionVisitor.visitConstructorResultMember(ctx)
    }

    @Done
    override fun visitConstructorResult(ctx: KerMLParser.ConstructorResultContext): Any {
        return expressionVisitor.visitConstructorResult(ctx)
    }

    @Done
    override fun visitInstantiatedTypeMember(ctx: KerMLParser.InstantiatedTypeMemberContext): AstExpression {
        return expressionVisitor.visitInstantiatedTypeMember(ctx)
    }

    @Done
    override fun visitFeatureChain(ctx: KerMLParser.FeatureChainContext): AstExpression {
        return expressionVisitor.visitFeatureChain(ctx)
    }

    @Done
    override fun visitOwnedFeatureChaining(ctx: KerMLParser.OwnedFeatureChainingContext): AstExpression {
        return expressionVisitor.visitOwnedFeatureChaining(ctx)
    }

    @Done
    override fun visitArgumentList(ctx: KerMLParser.ArgumentListContext): List<AstExpression> {
        // The cast to List<AstExpression> is unchecked because of type erasure. Only the list
        // itself is checked, so a non-expression element fails later, where it is read, not here.
        return expressionVisitor.visitArgumentList(ctx) as List<AstExpression>
    }

    @Done
    override fun visitPositionalOrNamedArgumentList(ctx: KerMLParser.PositionalOrNamedArgumentListContext): List<AstExpression> {
        return expressionVisitor.visitPositionalOrNamedArgumentList(ctx) as List<AstExpression>
    }

    @Done
    override fun visitPositionalArgumentList(ctx: KerMLParser.PositionalArgumentListContext): List<AstExpression> {
        return expressionVisitor.visitPositionalArgumentList(ctx) as List<AstExpression>
    }

    @Done
    override fun visitArgumentMember(ctx: KerMLParser.ArgumentMemberContext): AstExpression {
        // Same narrowing as the other argument rules. A result that is not an AstExpression throws
        // ClassCastException here.
        return expressionVisitor.visitArgumentMember(ctx) as AstExpression
    }

    @Done
    override fun visitArgument(ctx: KerMLParser.ArgumentContext): AstExpression {
        return expressionVisitor.visitArgument(ctx) as AstExpression
    }

    @Done
    override fun visitNamedArgumentList(ctx: KerMLParser.NamedArgumentListContext): List<AstExpression> {
        return expressionVisitor.visitNamedArgumentList(ctx) as List<AstExpression>
    }

    @Done
    override fun visitNamedArgumentMember(ctx: KerMLParser.NamedArgumentMemberContext): AstExpression {
        return expressionVisitor.visitNamedArgumentMember(ctx) as AstExpression
    }

    @InProgress
    override fun visitNamedArgument(ctx: KerMLParser.NamedArgumentContext): AstExpression {
        return expressionVisitor.visitNamedArgument(ctx) as AstExpression
    }

    @Done
    override fun visitParameterRedefinition(ctx: KerMLParser.ParameterRedefinitionContext): AstExpression {
        return expressionVisitor.visitParameterRedefinition(ctx) as AstExpression
    }

    @Done
    override fun visitArgumentValue(ctx: KerMLParser.ArgumentValueContext): AstExpression {
        return expressionVisitor.visitArgumentValue(ctx)
    }

    @Done
    override fun visitNullExpression(ctx: KerMLParser.NullExpressionContext): AstNullExpression {
        return expressionVisitor.visitNullExpression(ctx)
    }

    @Done
    override fun visitLiteralExpression(ctx: KerMLParser.LiteralExpressionContext): AstExpression {
        return expressionVisitor.visitLiteralExpression(ctx)
    }

    @Done
    override fun visitLiteralBoolean(ctx: KerMLParser.LiteralBooleanContext): AstLiteralBoolean {
        return expressionVisitor.visitLiteralBoolean(ctx)
    }

    @Done
    override fun visitLiteralString(ctx: KerMLParser.LiteralStringContext): AstLiteralString {
        return expressionVisitor.visitLiteralString(ctx)
    }

    @Done
    override fun visitLiteralInteger(ctx: KerMLParser.LiteralIntegerContext): AstLiteralInteger {
        return expressionVisitor.visitLiteralInteger(ctx)
    }

    /**
     * A real literal is built as AstLiteralRational, not as a floating-point node.
     */
    @Done
    override fun visitLiteralReal(ctx: KerMLParser.LiteralRealContext): AstLiteralRational {
        return expressionVisitor.visitLiteralReal(ctx)
    }

    @Done
    override fun visitLiteralInfinity(ctx: KerMLParser.LiteralInfinityContext): AstLiteralInfinity {
        return expressionVisitor.visitLiteralInfinity(ctx)
    }

    /**
     * This is the only override that accepts a null context, and it passes that null unchanged to
     * expressionVisitor.
     */
    @Done
    override fun visitElementId(ctx: KerMLParser.ElementIdContext?): AstSimpleName {
        return expressionVisitor.visitElementId(ctx)
    }

    @Done
    override fun visitName(ctx: KerMLParser.NameContext): AstSimpleName {
        return expressionVisitor.visitName(ctx)
    }

    @Done
    override fun visitQualification(ctx: KerMLParser.QualificationContext): AstName {
        return expressionVisitor.visitQualification(ctx)
    }

    @Done
    override fun visitQualifiedName(ctx: KerMLParser.QualifiedNameContext): AstExpression {
        // A qualified name is returned as an expression, while visitQualification below yields an
        // AstName. Callers building names and callers building expressions reach different
        // methods.
        return expressionVisitor.visitQualifiedName(ctx) as AstExpression
    }

    // endregion ----------------Expression-----------------
}
