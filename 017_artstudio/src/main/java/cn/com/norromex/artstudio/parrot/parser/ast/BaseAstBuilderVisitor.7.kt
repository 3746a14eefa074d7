package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor

// Abstract base visitor that builds the AST. These visit methods for grammar rules
// throw UnsupportedOperationException until a subclass supplies its own behaviour.
abstract class BaseAstBuilderVisitor<T> :
    AbstractBaseAstBuilderVisitor<T>(),
    KerMLVisitor<T>,
    SysMLVisitor<T> {

    /* ------------------- KerML ------------------- */
    override fun visitMetaclass(ctx: KerMLParser.MetaclassContext): T = throw UnsupportedOperationException()

    /**
     * Each body is a throw of type Nothing, which satisfies any T, so the same form serves every
     * result type. The exception carries no message, so the stack frame naming this method is the
     * only pointer to the unhandled rule.
     */
    override fun visitPrefixMetadataAnnotation(ctx: KerMLParser.PrefixMetadataAnnotationContext): T = throw UnsupportedOperationException()

    /**
     * These overrides do not visit children. A traversal that reaches any of these contexts aborts
     * with the exception instead of skipping the node or returning a default.
     */
    override fun visitPrefixMetadataMember(ctx: KerMLParser.PrefixMetadataMemberContext): T = throw UnsupportedOperationException()
    override fun visitPrefixMetadataFeature(ctx: KerMLParser.PrefixMetadataFeatureContext): T = throw UnsupportedOperationException()
    override fun visitMetadataFeature(ctx: KerMLParser.MetadataFeatureContext): T = throw UnsupportedOperationException()
    override fun visitMetadataFeatureDeclaration(ctx: KerMLParser.MetadataFeatureDeclarationContext): T = throw UnsupportedOperationException()
    override fun visitMetadataTyping(ctx: KerMLParser.MetadataTypingContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBody(ctx: KerMLParser.MetadataBodyContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBodyItem(ctx: KerMLParser.MetadataBodyItemContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBodyFeatureMember(ctx: KerMLParser.MetadataBodyFeatureMemberContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBodyFeature(ctx: KerMLParser.MetadataBodyFeatureContext): T = throw UnsupportedOperationException()
    override fun visitExpressionBody(ctx: KerMLParser.ExpressionBodyContext): T = throw UnsupportedOperationException()
    override fun visitOwnedExpressionMember(ctx: KerMLParser.OwnedExpressionMemberContext): T = throw UnsupportedOperationException()
    override fun visitOwnedExpression(ctx: KerMLParser.OwnedExpressionContext): T = throw UnsupportedOperationException()
    override fun visitOwnedExpressionReference(ctx: KerMLParser.OwnedExpressionReferenceContext): T = throw UnsupportedOperationException()
    /**
     * Each level of the expression rules throws on its own. Overriding an outer level alone still
     * fails as soon as it visits a nested context that is left here.
     */
    override fun visitConditionalExpression(ctx: KerMLParser.ConditionalExpressionContext): T = throw UnsupportedOperationException()
    override fun visitImpliesExpr(ctx: KerMLParser.ImpliesExprContext): T = throw UnsupportedOperationException()
    override fun visitNullCoalescingOpExpr(ctx: KerMLParser.NullCoalescingOpExprContext): T = throw UnsupportedOperationException()
    override fun visitImpliesExpressionReference(ctx: KerMLParser.ImpliesExpressionReferenceContext): T = throw UnsupportedOperationException()
    override fun visitImpliesExpressionMember(ctx: KerMLParser.ImpliesExpressionMemberContext): T = throw UnsupportedOperationException()
    override fun visitImpliesOrExpr(ctx: KerMLParser.ImpliesOrExprContext): T = throw UnsupportedOperationException()
    override fun visitOrExpr(ctx: KerMLParser.OrExprContext): T = throw UnsupportedOperationException()
    override fun visitOrExpressionReference(ctx: KerMLParser.OrExpressionReferenceContext): T = throw UnsupportedOperationException()
    override fun visitOrExpressionMember(ctx: KerMLParser.OrExpressionMemberContext): T = throw UnsupportedOperationException()
    override fun visitOrOpXorExpr(ctx: KerMLParser.OrOpXorExprContext): T = throw UnsupportedOperationException()
    override fun visitXorExpr(ctx: KerMLParser.XorExprContext): T = throw UnsupportedOperationException()
    override fun visitOrCondopXorExpr(ctx: KerMLParser.OrCondopXorExprContext): T = throw UnsupportedOperationException()
    override fun visitXorExpressionReference(ctx: KerMLParser.XorExpressionReferenceContext): T = throw UnsupportedOperationException()
    override fun visitXorExpressionMember(ctx: KerMLParser.XorExpressionMemberContext): T = throw UnsupportedOperationException()
    override fun visitAndExpr(ctx: KerMLParser.AndExprContext): T = throw UnsupportedOperationException()
    override fun visitXorOpXorExpr(ctx: KerMLParser.XorOpXorExprContext): T = throw UnsupportedOperationException()
    override fun visitAndCondopEqualExpr(ctx: KerMLParser.AndCondopEqualExprContext): T = throw UnsupportedOperationException()
    override fun visitEqualExpr(ctx: KerMLParser.EqualExprContext): T = throw UnsupportedOperationException()
    override fun visitAndOpEqualExpr(ctx: KerMLParser.AndOpEqualExprContext): T = throw UnsupportedOperationException()
    override fun visitEqualityExpressionReference(ctx: KerMLParser.EqualityExpressionReferenceContext): T = throw UnsupportedOperationException()
    override fun visitEqualityExpressionMember(ctx: KerMLParser.EqualityExpressionMemberContext): T = throw UnsupportedOperationException()
    override fun visitEqualOpClassExpr(ctx: KerMLParser.EqualOpClassExprContext): T = throw UnsupportedOperationException()
    override fun visitClassExpr(ctx: KerMLParser.ClassExprContext): T = throw UnsupportedOperationException()
    /**
     * Operator rules throw too. A subclass that builds an operator expression must override the
     * operator visit as well, or read the operator token from the enclosing context directly.
     */
    override fun visitEqualityOperator(ctx: KerMLParser.EqualityOperatorContext): T = throw UnsupportedOperationException()
    override fun visitRelationalTestOp(ctx: KerMLParser.RelationalTestOpContext): T = throw UnsupportedOperationException()
    override fun visitSelfTestOp(ctx: KerMLParser.SelfTestOpContext): T = throw UnsupportedOperationException()
    override fun visitMetadataTestOp(ctx: KerMLParser.MetadataTestOpContext): T = throw UnsupportedOperationException()
    override fun visitRelationalCastOp(ctx: KerMLParser.RelationalCastOpContext): T = throw UnsupportedOperationException()
    override fun visitSelfCastOp(ctx: KerMLParser.SelfCastOpContext): T = throw UnsupportedOperationException()
    override fun visitMetadataCastOp(ctx: KerMLParser.MetadataCastOpContext): T = throw UnsupportedOperationException()
    override fun visitRelationalSingle(ctx: KerMLParser.RelationalSingleContext): T = throw UnsupportedOperationException()
    override fun visitClassificationTestOperator(ctx: KerMLParser.ClassificationTestOperatorContext): T = throw UnsupportedOperationException()
    override fun visitMetadataReference(ctx: KerMLParser.MetadataReferenceContext): T = throw UnsupportedOperationException()
    override fun visitTypeReferenceMember(ctx: KerMLParser.TypeReferenceMemberContext): T = throw UnsupportedOperationException()
    override fun visitTypeResultMember(ctx: KerMLParser.TypeResultMemberContext): T = throw UnsupportedOperationException()
    override fun visitTypeReference(ctx: KerMLParser.TypeReferenceContext): T = throw UnsupportedOperationException()
    override fun visitReferenceTyping(ctx: KerMLParser.ReferenceTypingContext): T = throw UnsupportedOperationException()
    override fun visitSelfReferenceExpression(ctx: KerMLParser.SelfReferenceExpressionContext): T = throw UnsupportedOperationException()
    override fun visitSelfReferenceMember(ctx: KerMLParser.SelfReferenceMemberContext): T = throw UnsupportedOperationException()
    /**
     * An empty feature also throws instead of yielding nothing. A subclass that meets this rule
     * must decide what, if anything, represents it.
     */
    override fun visitEmptyFeature(ctx: KerMLParser.EmptyFeatureContext): T = throw UnsupportedOperationException()
    override fun visitRangeExpr(ctx: KerMLParser.RangeExprContext): T = throw UnsupportedOperationException()
    override fun visitRelationalOpRangeExpr(ctx: KerMLParser.RelationalOpRangeExprContext): T = throw UnsupportedOperationException()
    override fun visitRelationalOperator(ctx: KerMLParser.RelationalOperatorContext): T = throw UnsupportedOperationException()
    override fun visitRangeExpression(ctx: KerMLParser.RangeExpressionContext): T = throw UnsupportedOperationException()
    override fun visitMultiExpr(ctx: KerMLParser.MultiExprContext): T = throw UnsupportedOperationException()
    override fun visitAdditiveOpMultiExpr(ctx: KerMLParser.AdditiveOpMultiExprContext): T = throw UnsupportedOperationException()
    override fun visitAdditiveOperator(ctx: KerMLParser.AdditiveOperatorContext): T = throw UnsupportedOperationException()
    override fun visitExponentExpr(ctx: KerMLParser.ExponentExprContext): T = throw UnsupportedOperationException()
    override fun visitMultiOpExponentExpr(ctx: KerMLParser.MultiOpExponentExprContext): T = throw UnsupportedOperationException()
    override fun visitMultiplicativeOperator(ctx: KerMLParser.MultiplicativeOperatorContext): T = throw UnsupportedOperationException()
    override fun visitExponentiationExpression(ctx: KerMLParser.ExponentiationExpressionContext): T = throw UnsupportedOperationException()

    /* ------------------- SysML ------------------- */
    override fun visitGuardFeatureKind(ctx: SysMLParser.GuardFeatureKindContext): T = throw UnsupportedOperationException()

    /**
     * The SysML stubs follow the same rule as the KerML ones: any rule not overridden here ends
     * the traversal with the exception.
     */
    override fun visitEffectBehaviorMember(ctx: SysMLParser.EffectBehaviorMemberContext): T = throw UnsupportedOperationException()
    override fun visitEffectFeatureKind(ctx: SysMLParser.EffectFeatureKindContext): T = throw UnsupportedOperationException()
    override fun visitEffectBehaviorUsage(ctx: SysMLParser.EffectBehaviorUsageContext): T = throw UnsupportedOperationException()
    override fun visitTransitionSuccessionMember(ctx: SysMLParser.TransitionSuccessionMemberContext): T = throw UnsupportedOperationException()
    override fun visitTransitionSuccession(ctx: SysMLParser.TransitionSuccessionContext): T = throw UnsupportedOperationException()
    /**
     * A calculation definition throws before its body is reached. Overriding only the body, part
     * or item visits has no effect until this entry point is overridden too.
     */
    override fun visitCalculationDefinition(ctx: SysMLParser.CalculationDefinitionContext): T = throw UnsupportedOperationException()
    override fun visitCalculationBody(ctx: SysMLParser.CalculationBodyContext): T = throw UnsupportedOperationException()
    override fun visitCalculationBodyPart(ctx: SysMLParser.CalculationBodyPartContext): T = throw UnsupportedOperationException()
    override fun visitCalculationBodyItem(ctx: SysMLParser.CalculationBodyItemContext): T = throw UnsupportedOperationException()
    override fun visitReturnParameterMember(ctx: SysMLParser.ReturnParameterMemberContext): T = throw UnsupportedOperationException()
    /**
     * The SysML methods below that share a name with a KerML one take SysMLParser contexts, so
     * each is a separate overload. Overriding the KerML version leaves the SysML one throwing.
     * This applies to visitPrefixMetadataAnnotation, visitPrefixMetadataMember,
     * visitMetadataTyping, visitMetadataBody, visitExpressionBody and visitMetadataBodyItem.
     */
    override fun visitPrefixMetadataAnnotation(ctx: SysMLParser.PrefixMetadataAnnotationContext): T = throw UnsupportedOperationException()
    override fun visitPrefixMetadataMember(ctx: SysMLParser.PrefixMetadataMemberContext): T = throw UnsupportedOperationException()
    override fun visitPrefixMetadataUsage(ctx: SysMLParser.PrefixMetadataUsageContext): T = throw UnsupportedOperationException()
    override fun visitMetadataUsage(ctx: SysMLParser.MetadataUsageContext): T = throw UnsupportedOperationException()
    override fun visitMetadataUsageDeclaration(ctx: SysMLParser.MetadataUsageDeclarationContext): T = throw UnsupportedOperationException()
    /**
     * The overload is chosen by the static type of the context. A
     * SysMLParser.MetadataTypingContext lands here even when the KerML overload is implemented.
     */
    override fun visitMetadataTyping(ctx: SysMLParser.MetadataTypingContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBody(ctx: SysMLParser.MetadataBodyContext): T = throw UnsupportedOperationException()
    /**
     * Both grammars have an ExpressionBody rule, but the two context classes are distinct types.
     * Shared handling has to be written as two overrides, or both overrides must route to a common
     * helper.
     */
    override fun visitExpressionBody(ctx: SysMLParser.ExpressionBodyContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBodyItem(ctx: SysMLParser.MetadataBodyItemContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBodyUsageMember(ctx: SysMLParser.MetadataBodyUsageMemberContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBodyUsage(ctx: SysMLParser.MetadataBodyUsageContext): T = throw UnsupportedOperationException()
}
