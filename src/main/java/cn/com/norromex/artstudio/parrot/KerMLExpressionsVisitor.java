package cn.com.norromex.artstudio.parrot;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced
 * by {@link KerMLExpressionsParser}.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 * operations with no return type.
 */
public interface KerMLExpressionsVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#identification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIdentification(KerMLExpressionsParser.IdentificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#ownedExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedExpressionMember(KerMLExpressionsParser.OwnedExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#ownedExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedExpression(KerMLExpressionsParser.OwnedExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#ownedExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedExpressionReference(KerMLExpressionsParser.OwnedExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#conditionalExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConditionalExpression(KerMLExpressionsParser.ConditionalExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#impliesExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImpliesExpr(KerMLExpressionsParser.ImpliesExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#nullCoalescingOpExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNullCoalescingOpExpr(KerMLExpressionsParser.NullCoalescingOpExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#impliesExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImpliesExpressionReference(KerMLExpressionsParser.ImpliesExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#impliesExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImpliesExpressionMember(KerMLExpressionsParser.ImpliesExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#impliesOrExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImpliesOrExpr(KerMLExpressionsParser.ImpliesOrExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#orExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrExpr(KerMLExpressionsParser.OrExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#orExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrExpressionReference(KerMLExpressionsParser.OrExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#orExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrExpressionMember(KerMLExpressionsParser.OrExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#orOpXorExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrOpXorExpr(KerMLExpressionsParser.OrOpXorExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#xorExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXorExpr(KerMLExpressionsParser.XorExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#orCondopXorExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrCondopXorExpr(KerMLExpressionsParser.OrCondopXorExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#xorExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXorExpressionReference(KerMLExpressionsParser.XorExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#xorExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXorExpressionMember(KerMLExpressionsParser.XorExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#andExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAndExpr(KerMLExpressionsParser.AndExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#xorOpXorExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXorOpXorExpr(KerMLExpressionsParser.XorOpXorExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#andCondopEqualExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAndCondopEqualExpr(KerMLExpressionsParser.AndCondopEqualExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#equalExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualExpr(KerMLExpressionsParser.EqualExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#andOpEqualExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAndOpEqualExpr(KerMLExpressionsParser.AndOpEqualExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#equalityExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualityExpressionReference(KerMLExpressionsParser.EqualityExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#equalityExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualityExpressionMember(KerMLExpressionsParser.EqualityExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#equalOpClassExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualOpClassExpr(KerMLExpressionsParser.EqualOpClassExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#classExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassExpr(KerMLExpressionsParser.ClassExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#equalityOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualityOperator(KerMLExpressionsParser.EqualityOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#relationalTestOp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalTestOp(KerMLExpressionsParser.RelationalTestOpContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#selfTestOp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelfTestOp(KerMLExpressionsParser.SelfTestOpContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#metadataTestOp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataTestOp(KerMLExpressionsParser.MetadataTestOpContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#relationalCastOp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalCastOp(KerMLExpressionsParser.RelationalCastOpContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#selfCastOp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelfCastOp(KerMLExpressionsParser.SelfCastOpContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#metadataCastOp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataCastOp(KerMLExpressionsParser.MetadataCastOpContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#relationalSingle}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalSingle(KerMLExpressionsParser.RelationalSingleContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#classificationTestOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassificationTestOperator(KerMLExpressionsParser.ClassificationTestOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#metadataReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataReference(KerMLExpressionsParser.MetadataReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#typeReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeReferenceMember(KerMLExpressionsParser.TypeReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#typeResultMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeResultMember(KerMLExpressionsParser.TypeResultMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#typeReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeReference(KerMLExpressionsParser.TypeReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#referenceTyping}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitReferenceTyping(KerMLExpressionsParser.ReferenceTypingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#selfReferenceExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelfReferenceExpression(KerMLExpressionsParser.SelfReferenceExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#selfReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelfReferenceMember(KerMLExpressionsParser.SelfReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#emptyFeature}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEmptyFeature(KerMLExpressionsParser.EmptyFeatureContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#rangeExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRangeExpr(KerMLExpressionsParser.RangeExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#relationalOpRangeExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalOpRangeExpr(KerMLExpressionsParser.RelationalOpRangeExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#relationalOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalOperator(KerMLExpressionsParser.RelationalOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#rangeExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRangeExpression(KerMLExpressionsParser.RangeExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#multiExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiExpr(KerMLExpressionsParser.MultiExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#additiveOpMultiExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAdditiveOpMultiExpr(KerMLExpressionsParser.AdditiveOpMultiExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#additiveOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAdditiveOperator(KerMLExpressionsParser.AdditiveOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#exponentExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExponentExpr(KerMLExpressionsParser.ExponentExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#multiOpExponentExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiOpExponentExpr(KerMLExpressionsParser.MultiOpExponentExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#multiplicativeOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiplicativeOperator(KerMLExpressionsParser.MultiplicativeOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#exponentiationExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExponentiationExpression(KerMLExpressionsParser.ExponentiationExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#exponentiationOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExponentiationOperator(KerMLExpressionsParser.ExponentiationOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#unaryExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitUnaryExpression(KerMLExpressionsParser.UnaryExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#unaryOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitUnaryOperator(KerMLExpressionsParser.UnaryOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#extentExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExtentExpression(KerMLExpressionsParser.ExtentExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#selectExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelectExpr(KerMLExpressionsParser.SelectExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#collectExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCollectExpr(KerMLExpressionsParser.CollectExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#featureChainPartExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureChainPartExpr(KerMLExpressionsParser.FeatureChainPartExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#bracketExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBracketExpr(KerMLExpressionsParser.BracketExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#primaryBaseExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrimaryBaseExpr(KerMLExpressionsParser.PrimaryBaseExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#indexExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIndexExpr(KerMLExpressionsParser.IndexExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#sequenceExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSequenceExpr(KerMLExpressionsParser.SequenceExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#functionOperationExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionOperationExpr(KerMLExpressionsParser.FunctionOperationExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#featureChainPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureChainPart(KerMLExpressionsParser.FeatureChainPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#bracketExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBracketExpression(KerMLExpressionsParser.BracketExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#indexExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIndexExpression(KerMLExpressionsParser.IndexExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#sequenceExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSequenceExpression(KerMLExpressionsParser.SequenceExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#selectExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelectExpression(KerMLExpressionsParser.SelectExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#collectExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCollectExpression(KerMLExpressionsParser.CollectExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#functionOperationExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionOperationExpression(KerMLExpressionsParser.FunctionOperationExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#functionOperationBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionOperationBody(KerMLExpressionsParser.FunctionOperationBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#functionReferenceExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionReferenceExpression(KerMLExpressionsParser.FunctionReferenceExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#functionReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionReferenceMember(KerMLExpressionsParser.FunctionReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#functionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionReference(KerMLExpressionsParser.FunctionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#featureChainMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureChainMember(KerMLExpressionsParser.FeatureChainMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#ownedFeatureChain}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedFeatureChain(KerMLExpressionsParser.OwnedFeatureChainContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#baseExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBaseExpression(KerMLExpressionsParser.BaseExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#bodyExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBodyExpression(KerMLExpressionsParser.BodyExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#expressionBodyMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpressionBodyMember(KerMLExpressionsParser.ExpressionBodyMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#expressionBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpressionBody(KerMLExpressionsParser.ExpressionBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#resultExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitResultExpressionMember(KerMLExpressionsParser.ResultExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#bodyParameterMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBodyParameterMember(KerMLExpressionsParser.BodyParameterMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#bodyParameter}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBodyParameter(KerMLExpressionsParser.BodyParameterContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#sequenceExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSequenceExpressionMember(KerMLExpressionsParser.SequenceExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#featureReferenceExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureReferenceExpression(KerMLExpressionsParser.FeatureReferenceExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#featureReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureReferenceMember(KerMLExpressionsParser.FeatureReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#metadataAccessExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataAccessExpression(KerMLExpressionsParser.MetadataAccessExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#elementReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitElementReferenceMember(KerMLExpressionsParser.ElementReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#invocationExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitInvocationExpression(KerMLExpressionsParser.InvocationExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#constructorExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConstructorExpression(KerMLExpressionsParser.ConstructorExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#constructorResultMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConstructorResultMember(KerMLExpressionsParser.ConstructorResultMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#constructorResult}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConstructorResult(KerMLExpressionsParser.ConstructorResultContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#instantiatedTypeMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitInstantiatedTypeMember(KerMLExpressionsParser.InstantiatedTypeMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#featureChain}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureChain(KerMLExpressionsParser.FeatureChainContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#ownedFeatureChaining}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedFeatureChaining(KerMLExpressionsParser.OwnedFeatureChainingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#argumentList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArgumentList(KerMLExpressionsParser.ArgumentListContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#positionalOrNamedArgumentList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPositionalOrNamedArgumentList(KerMLExpressionsParser.PositionalOrNamedArgumentListContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#positionalArgumentList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPositionalArgumentList(KerMLExpressionsParser.PositionalArgumentListContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#argumentMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArgumentMember(KerMLExpressionsParser.ArgumentMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#argument}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArgument(KerMLExpressionsParser.ArgumentContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#namedArgumentList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamedArgumentList(KerMLExpressionsParser.NamedArgumentListContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#namedArgumentMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamedArgumentMember(KerMLExpressionsParser.NamedArgumentMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#namedArgument}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamedArgument(KerMLExpressionsParser.NamedArgumentContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#parameterRedefinition}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitParameterRedefinition(KerMLExpressionsParser.ParameterRedefinitionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#argumentValue}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArgumentValue(KerMLExpressionsParser.ArgumentValueContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#nullExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNullExpression(KerMLExpressionsParser.NullExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#literalExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralExpression(KerMLExpressionsParser.LiteralExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#literalBoolean}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralBoolean(KerMLExpressionsParser.LiteralBooleanContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#literalString}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralString(KerMLExpressionsParser.LiteralStringContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#literalInteger}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralInteger(KerMLExpressionsParser.LiteralIntegerContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#literalReal}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralReal(KerMLExpressionsParser.LiteralRealContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#literalInfinity}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralInfinity(KerMLExpressionsParser.LiteralInfinityContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#elementId}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitElementId(KerMLExpressionsParser.ElementIdContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#name}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitName(KerMLExpressionsParser.NameContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#qualification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitQualification(KerMLExpressionsParser.QualificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLExpressionsParser#qualifiedName}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitQualifiedName(KerMLExpressionsParser.QualifiedNameContext ctx);
}
