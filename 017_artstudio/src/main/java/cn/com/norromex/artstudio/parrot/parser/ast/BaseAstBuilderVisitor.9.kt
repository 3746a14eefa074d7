package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor

// Visitor overrides for the later grammar rules, from relational tests through
// names and qualified names. Each override throws UnsupportedOperationException so that
// a concrete builder supplies only the rules it handles.
abstract class BaseAstBuilderVisitor<T> : AbstractBaseAstBuilderVisitor<T>(), KerMLVisitor<T>, SysMLVisitor<T> {
    /**
     * Every method here throws UnsupportedOperationException with no message. A builder that
     * reaches a rule it does not override fails at the first such node instead of producing a
     * partial tree, and the method name in the stack trace is what identifies the unhandled rule.
     * No body ever produces the declared T, so these overrides fit whatever T a subclass chooses.
     */
    override fun visitRelationalTestOp(ctx: SysMLParser.RelationalTestOpContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSelfTestOp(ctx: SysMLParser.SelfTestOpContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMetadataTestOp(ctx: SysMLParser.MetadataTestOpContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The cast alternatives have contexts of their own, distinct from the matching test
     * alternatives above. Supporting the test forms does not make the cast forms work.
     */
    override fun visitRelationalCastOp(ctx: SysMLParser.RelationalCastOpContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSelfCastOp(ctx: SysMLParser.SelfCastOpContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMetadataCastOp(ctx: SysMLParser.MetadataCastOpContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRelationalSingle(ctx: SysMLParser.RelationalSingleContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitClassificationTestOperator(ctx: SysMLParser.ClassificationTestOperatorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMetadataReference(ctx: SysMLParser.MetadataReferenceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTypeReferenceMember(ctx: SysMLParser.TypeReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTypeResultMember(ctx: SysMLParser.TypeResultMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTypeReference(ctx: SysMLParser.TypeReferenceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitReferenceTyping(ctx: SysMLParser.ReferenceTypingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSelfReferenceExpression(ctx: SysMLParser.SelfReferenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSelfReferenceMember(ctx: SysMLParser.SelfReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyFeature(ctx: SysMLParser.EmptyFeatureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRangeExpr(ctx: SysMLParser.RangeExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRelationalOpRangeExpr(ctx: SysMLParser.RelationalOpRangeExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRelationalOperator(ctx: SysMLParser.RelationalOperatorContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * RangeExpressionContext and RangeExprContext are separate classes, and a generated context's
     * accept calls the visit method for its own class. Handling one of them therefore does not
     * cover the other. The same holds for SelectExpr and SelectExpression, CollectExpr and
     * CollectExpression, and BracketExpr and BracketExpression. It also holds for IndexExpr and
     * IndexExpression, SequenceExpr and SequenceExpression, FunctionOperationExpr and
     * FunctionOperationExpression, and FeatureChainPartExpr and FeatureChainPart.
     */
    override fun visitRangeExpression(ctx: SysMLParser.RangeExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiExpr(ctx: SysMLParser.MultiExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAdditiveOpMultiExpr(ctx: SysMLParser.AdditiveOpMultiExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAdditiveOperator(ctx: SysMLParser.AdditiveOperatorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExponentExpr(ctx: SysMLParser.ExponentExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiOpExponentExpr(ctx: SysMLParser.MultiOpExponentExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicativeOperator(ctx: SysMLParser.MultiplicativeOperatorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExponentiationExpression(ctx: SysMLParser.ExponentiationExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExponentiationOperator(ctx: SysMLParser.ExponentiationOperatorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUnaryExpression(ctx: SysMLParser.UnaryExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUnaryOperator(ctx: SysMLParser.UnaryOperatorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExtentExpression(ctx: SysMLParser.ExtentExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSelectExpr(ctx: SysMLParser.SelectExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitCollectExpr(ctx: SysMLParser.CollectExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureChainPartExpr(ctx: SysMLParser.FeatureChainPartExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBracketExpr(ctx: SysMLParser.BracketExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPrimaryBaseExpr(ctx: SysMLParser.PrimaryBaseExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIndexExpr(ctx: SysMLParser.IndexExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSequenceExpr(ctx: SysMLParser.SequenceExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionOperationExpr(ctx: SysMLParser.FunctionOperationExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureChainPart(ctx: SysMLParser.FeatureChainPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBracketExpression(ctx: SysMLParser.BracketExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIndexExpression(ctx: SysMLParser.IndexExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSequenceExpression(ctx: SysMLParser.SequenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSelectExpression(ctx: SysMLParser.SelectExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitCollectExpression(ctx: SysMLParser.CollectExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionOperationExpression(ctx: SysMLParser.FunctionOperationExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionOperationBody(ctx: SysMLParser.FunctionOperationBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionReferenceExpression(ctx: SysMLParser.FunctionReferenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionReferenceMember(ctx: SysMLParser.FunctionReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionReference(ctx: SysMLParser.FunctionReferenceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureChainMember(ctx: SysMLParser.FeatureChainMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * OwnedFeatureChain, FeatureChain, OwnedFeatureChaining and FeatureChainMember each dispatch
     * to their own method. A builder that supports feature chains needs an override for each of
     * these it can meet, or the first unhandled one throws.
     */
    override fun visitOwnedFeatureChain(ctx: SysMLParser.OwnedFeatureChainContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBaseExpression(ctx: SysMLParser.BaseExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBodyExpression(ctx: SysMLParser.BodyExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExpressionBodyMember(ctx: SysMLParser.ExpressionBodyMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBodyParameterMember(ctx: SysMLParser.BodyParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBodyParameter(ctx: SysMLParser.BodyParameterContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSequenceExpressionMember(ctx: SysMLParser.SequenceExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureReferenceExpression(ctx: SysMLParser.FeatureReferenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureReferenceMember(ctx: SysMLParser.FeatureReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMetadataAccessExpression(ctx: SysMLParser.MetadataAccessExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitElementReferenceMember(ctx: SysMLParser.ElementReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInvocationExpression(ctx: SysMLParser.InvocationExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstructorExpression(ctx: SysMLParser.ConstructorExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstructorResultMember(ctx: SysMLParser.ConstructorResultMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstructorResult(ctx: SysMLParser.ConstructorResultContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInstantiatedTypeMember(ctx: SysMLParser.InstantiatedTypeMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureChain(ctx: SysMLParser.FeatureChainContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedFeatureChaining(ctx: SysMLParser.OwnedFeatureChainingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The argument rules nest: the argument list, the positional-or-named list, the positional and
     * named lists, their members, and the arguments and values. A builder that descends by calling
     * visit on children has to override every level it passes through, because any level left here
     * throws.
     */
    override fun visitArgumentList(ctx: SysMLParser.ArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPositionalOrNamedArgumentList(ctx: SysMLParser.PositionalOrNamedArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPositionalArgumentList(ctx: SysMLParser.PositionalArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgumentMember(ctx: SysMLParser.ArgumentMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgument(ctx: SysMLParser.ArgumentContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamedArgumentList(ctx: SysMLParser.NamedArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamedArgumentMember(ctx: SysMLParser.NamedArgumentMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamedArgument(ctx: SysMLParser.NamedArgumentContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitParameterRedefinition(ctx: SysMLParser.ParameterRedefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgumentValue(ctx: SysMLParser.ArgumentValueContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNullExpression(ctx: SysMLParser.NullExpressionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * LiteralExpression is dispatched separately from the specific literal kinds that follow. If
     * visit is called on the enclosing LiteralExpressionContext, overriding only the boolean,
     * string, integer, real and infinity methods still ends in this throw.
     */
    override fun visitLiteralExpression(ctx: SysMLParser.LiteralExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralBoolean(ctx: SysMLParser.LiteralBooleanContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralString(ctx: SysMLParser.LiteralStringContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralInteger(ctx: SysMLParser.LiteralIntegerContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralReal(ctx: SysMLParser.LiteralRealContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralInfinity(ctx: SysMLParser.LiteralInfinityContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Unlike the other overrides, this one accepts a nullable context. The body never reads ctx,
     * so a null argument raises the same UnsupportedOperationException as a real node, not a
     * NullPointerException. A subclass that overrides this and dereferences ctx has to deal with
     * null itself.
     */
    override fun visitElementId(ctx: SysMLParser.ElementIdContext?): T {
        throw UnsupportedOperationException()
    }

    override fun visitName(ctx: SysMLParser.NameContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitQualification(ctx: SysMLParser.QualificationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitQualifiedName(ctx: SysMLParser.QualifiedNameContext): T {
        throw UnsupportedOperationException()
    }
}
