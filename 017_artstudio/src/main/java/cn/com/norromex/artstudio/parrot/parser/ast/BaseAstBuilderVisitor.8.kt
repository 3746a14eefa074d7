package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor

/**
 * Shared base for AST builders that walk both KerML and SysML parse trees, so one subclass can
 * serve both grammars with a single result type T. Every override below fails with
 * UnsupportedOperationException. A subclass must override each rule it can actually reach. Any
 * rule it misses fails at runtime while visiting, not at compile time.
 */
abstract class BaseAstBuilderVisitor<T> : AbstractBaseAstBuilderVisitor<T>(), KerMLVisitor<T>, SysMLVisitor<T> {

    override fun visitExponentiationOperator(
        ctx: KerMLParser.ExponentiationOperatorContext,
    ): T {
        // No message is attached, so the stack trace is the only clue to which rule was reached.
        // Overriding a method here replaces this throw entirely, so there is no default result to
        // fall back on by calling super.
        throw UnsupportedOperationException()
    }

    override fun visitUnaryExpression(ctx: KerMLParser.UnaryExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUnaryOperator(ctx: KerMLParser.UnaryOperatorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExtentExpression(ctx: KerMLParser.ExtentExpressionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Both visitSelectExpr and visitSelectExpression exist, as do the Collect, Bracket, Index,
     * Sequence and FunctionOperation pairs. Overriding only one of a pair leaves the other still
     * throwing whenever the parser yields that context type.
     */
    override fun visitSelectExpr(ctx: KerMLParser.SelectExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitCollectExpr(ctx: KerMLParser.CollectExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureChainPartExpr(ctx: KerMLParser.FeatureChainPartExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBracketExpr(ctx: KerMLParser.BracketExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPrimaryBaseExpr(ctx: KerMLParser.PrimaryBaseExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIndexExpr(ctx: KerMLParser.IndexExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSequenceExpr(ctx: KerMLParser.SequenceExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionOperationExpr(ctx: KerMLParser.FunctionOperationExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureChainPart(ctx: KerMLParser.FeatureChainPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBracketExpression(ctx: KerMLParser.BracketExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIndexExpression(ctx: KerMLParser.IndexExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSequenceExpression(ctx: KerMLParser.SequenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSelectExpression(ctx: KerMLParser.SelectExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitCollectExpression(ctx: KerMLParser.CollectExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionOperationExpression(ctx: KerMLParser.FunctionOperationExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionOperationBody(ctx: KerMLParser.FunctionOperationBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionReferenceExpression(ctx: KerMLParser.FunctionReferenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionReferenceMember(ctx: KerMLParser.FunctionReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionReference(ctx: KerMLParser.FunctionReferenceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureChainMember(ctx: KerMLParser.FeatureChainMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedFeatureChain(ctx: KerMLParser.OwnedFeatureChainContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBaseExpression(ctx: KerMLParser.BaseExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBodyExpression(ctx: KerMLParser.BodyExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExpressionBodyMember(ctx: KerMLParser.ExpressionBodyMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBodyParameterMember(ctx: KerMLParser.BodyParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBodyParameter(ctx: KerMLParser.BodyParameterContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSequenceExpressionMember(ctx: KerMLParser.SequenceExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureReferenceExpression(ctx: KerMLParser.FeatureReferenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureReferenceMember(ctx: KerMLParser.FeatureReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMetadataAccessExpression(ctx: KerMLParser.MetadataAccessExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitElementReferenceMember(ctx: KerMLParser.ElementReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInvocationExpression(ctx: KerMLParser.InvocationExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstructorExpression(ctx: KerMLParser.ConstructorExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstructorResultMember(ctx: KerMLParser.ConstructorResultMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstructorResult(ctx: KerMLParser.ConstructorResultContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInstantiatedTypeMember(ctx: KerMLParser.InstantiatedTypeMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureChain(ctx: KerMLParser.FeatureChainContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedFeatureChaining(ctx: KerMLParser.OwnedFeatureChainingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Argument handling is spread across list, member, argument and value rules. Overriding the
     * list method alone is enough only if it never visits its children, because any child visit
     * lands on one of these throwing methods.
     */
    override fun visitArgumentList(ctx: KerMLParser.ArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPositionalOrNamedArgumentList(ctx: KerMLParser.PositionalOrNamedArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPositionalArgumentList(ctx: KerMLParser.PositionalArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgumentMember(ctx: KerMLParser.ArgumentMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgument(ctx: KerMLParser.ArgumentContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamedArgumentList(ctx: KerMLParser.NamedArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamedArgumentMember(ctx: KerMLParser.NamedArgumentMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamedArgument(ctx: KerMLParser.NamedArgumentContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitParameterRedefinition(ctx: KerMLParser.ParameterRedefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgumentValue(ctx: KerMLParser.ArgumentValueContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNullExpression(ctx: KerMLParser.NullExpressionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The literal kinds each have their own method. Supporting literals means overriding every
     * kind the input can contain, or the first unhandled literal aborts the whole build.
     */
    override fun visitLiteralExpression(ctx: KerMLParser.LiteralExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralBoolean(ctx: KerMLParser.LiteralBooleanContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralString(ctx: KerMLParser.LiteralStringContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralInteger(ctx: KerMLParser.LiteralIntegerContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralReal(ctx: KerMLParser.LiteralRealContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralInfinity(ctx: KerMLParser.LiteralInfinityContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Unlike the other overrides, this one accepts a nullable context, yet it throws whether ctx
     * is null or not. A subclass that overrides it has to handle the null case itself.
     */
    override fun visitElementId(ctx: KerMLParser.ElementIdContext?): T {
        throw UnsupportedOperationException()
    }

    /**
     * Names and qualified names also throw by default. A builder that resolves references has to
     * override these, or the walk fails as soon as it meets a named element.
     */
    override fun visitName(ctx: KerMLParser.NameContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitQualification(ctx: KerMLParser.QualificationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitQualifiedName(ctx: KerMLParser.QualifiedNameContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * From here on the overrides take SysMLParser contexts rather than KerMLParser ones. A builder
     * that handles only one grammar can leave the other grammar's methods throwing. A tree that
     * mixes node types from both will then fail at the first unhandled node.
     */
    override fun visitOwnedExpressionMember(ctx: SysMLParser.OwnedExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedExpression(ctx: SysMLParser.OwnedExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedExpressionReference(ctx: SysMLParser.OwnedExpressionReferenceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConditionalExpression(ctx: SysMLParser.ConditionalExpressionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Most SysML rules come in Expr, ExpressionReference and ExpressionMember forms for the same
     * operator level. Each form is a separate context type with its own method, so each must be
     * overridden on its own.
     */
    override fun visitImpliesExpr(ctx: SysMLParser.ImpliesExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNullCoalescingOpExpr(ctx: SysMLParser.NullCoalescingOpExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImpliesExpressionReference(ctx: SysMLParser.ImpliesExpressionReferenceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImpliesExpressionMember(ctx: SysMLParser.ImpliesExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImpliesOrExpr(ctx: SysMLParser.ImpliesOrExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOrExpr(ctx: SysMLParser.OrExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOrExpressionReference(ctx: SysMLParser.OrExpressionReferenceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOrExpressionMember(ctx: SysMLParser.OrExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOrOpXorExpr(ctx: SysMLParser.OrOpXorExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitXorExpr(ctx: SysMLParser.XorExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOrCondopXorExpr(ctx: SysMLParser.OrCondopXorExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitXorExpressionReference(ctx: SysMLParser.XorExpressionReferenceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitXorExpressionMember(ctx: SysMLParser.XorExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAndExpr(ctx: SysMLParser.AndExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitXorOpXorExpr(ctx: SysMLParser.XorOpXorExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAndCondopEqualExpr(ctx: SysMLParser.AndCondopEqualExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEqualExpr(ctx: SysMLParser.EqualExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAndOpEqualExpr(ctx: SysMLParser.AndOpEqualExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEqualityExpressionReference(ctx: SysMLParser.EqualityExpressionReferenceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEqualityExpressionMember(ctx: SysMLParser.EqualityExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEqualOpClassExpr(ctx: SysMLParser.EqualOpClassExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitClassExpr(ctx: SysMLParser.ClassExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEqualityOperator(ctx: SysMLParser.EqualityOperatorContext): T {
        throw UnsupportedOperationException()
    }
}
