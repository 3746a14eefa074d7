package cn.com.norromex.artstudio.parrot;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced
 * by {@link SysMLExpressionsParser}.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 * operations with no return type.
 */
public interface SysMLExpressionsVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#identification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIdentification(SysMLExpressionsParser.IdentificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#ownedExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedExpressionMember(SysMLExpressionsParser.OwnedExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#ownedExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedExpression(SysMLExpressionsParser.OwnedExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#ownedExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedExpressionReference(SysMLExpressionsParser.OwnedExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#conditionalExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConditionalExpression(SysMLExpressionsParser.ConditionalExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#impliesExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImpliesExpr(SysMLExpressionsParser.ImpliesExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#nullCoalescingOpExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNullCoalescingOpExpr(SysMLExpressionsParser.NullCoalescingOpExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#impliesExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImpliesExpressionReference(SysMLExpressionsParser.ImpliesExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#impliesExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImpliesExpressionMember(SysMLExpressionsParser.ImpliesExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#impliesOrExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImpliesOrExpr(SysMLExpressionsParser.ImpliesOrExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#orExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrExpr(SysMLExpressionsParser.OrExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#orExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrExpressionReference(SysMLExpressionsParser.OrExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#orExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrExpressionMember(SysMLExpressionsParser.OrExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#orOpXorExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrOpXorExpr(SysMLExpressionsParser.OrOpXorExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#xorExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXorExpr(SysMLExpressionsParser.XorExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#orCondopXorExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrCondopXorExpr(SysMLExpressionsParser.OrCondopXorExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#xorExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXorExpressionReference(SysMLExpressionsParser.XorExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#xorExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXorExpressionMember(SysMLExpressionsParser.XorExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#andExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAndExpr(SysMLExpressionsParser.AndExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#xorOpXorExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXorOpXorExpr(SysMLExpressionsParser.XorOpXorExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#andCondopEqualExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAndCondopEqualExpr(SysMLExpressionsParser.AndCondopEqualExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#equalExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualExpr(SysMLExpressionsParser.EqualExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#andOpEqualExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAndOpEqualExpr(SysMLExpressionsParser.AndOpEqualExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#equalityExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualityExpressionReference(SysMLExpressionsParser.EqualityExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#equalityExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualityExpressionMember(SysMLExpressionsParser.EqualityExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#equalOpClassExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualOpClassExpr(SysMLExpressionsParser.EqualOpClassExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#classExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassExpr(SysMLExpressionsParser.ClassExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#equalityOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualityOperator(SysMLExpressionsParser.EqualityOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#relationalTestOp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalTestOp(SysMLExpressionsParser.RelationalTestOpContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#selfTestOp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelfTestOp(SysMLExpressionsParser.SelfTestOpContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#metadataTestOp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataTestOp(SysMLExpressionsParser.MetadataTestOpContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#relationalCastOp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalCastOp(SysMLExpressionsParser.RelationalCastOpContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#selfCastOp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelfCastOp(SysMLExpressionsParser.SelfCastOpContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#metadataCastOp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataCastOp(SysMLExpressionsParser.MetadataCastOpContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#relationalSingle}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalSingle(SysMLExpressionsParser.RelationalSingleContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#classificationTestOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassificationTestOperator(SysMLExpressionsParser.ClassificationTestOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#metadataReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataReference(SysMLExpressionsParser.MetadataReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#typeReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeReferenceMember(SysMLExpressionsParser.TypeReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#typeResultMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeResultMember(SysMLExpressionsParser.TypeResultMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#typeReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeReference(SysMLExpressionsParser.TypeReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#referenceTyping}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitReferenceTyping(SysMLExpressionsParser.ReferenceTypingContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#selfReferenceExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelfReferenceExpression(SysMLExpressionsParser.SelfReferenceExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#selfReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelfReferenceMember(SysMLExpressionsParser.SelfReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#emptyFeature}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEmptyFeature(SysMLExpressionsParser.EmptyFeatureContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#rangeExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRangeExpr(SysMLExpressionsParser.RangeExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#relationalOpRangeExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalOpRangeExpr(SysMLExpressionsParser.RelationalOpRangeExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#relationalOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalOperator(SysMLExpressionsParser.RelationalOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#rangeExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRangeExpression(SysMLExpressionsParser.RangeExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#multiExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiExpr(SysMLExpressionsParser.MultiExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#additiveOpMultiExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAdditiveOpMultiExpr(SysMLExpressionsParser.AdditiveOpMultiExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#additiveOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAdditiveOperator(SysMLExpressionsParser.AdditiveOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#exponentExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExponentExpr(SysMLExpressionsParser.ExponentExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#multiOpExponentExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiOpExponentExpr(SysMLExpressionsParser.MultiOpExponentExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#multiplicativeOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiplicativeOperator(SysMLExpressionsParser.MultiplicativeOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#exponentiationExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExponentiationExpression(SysMLExpressionsParser.ExponentiationExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#exponentiationOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExponentiationOperator(SysMLExpressionsParser.ExponentiationOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#unaryExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitUnaryExpression(SysMLExpressionsParser.UnaryExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#unaryOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitUnaryOperator(SysMLExpressionsParser.UnaryOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#extentExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExtentExpression(SysMLExpressionsParser.ExtentExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#selectExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelectExpr(SysMLExpressionsParser.SelectExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#collectExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCollectExpr(SysMLExpressionsParser.CollectExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#featureChainPartExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureChainPartExpr(SysMLExpressionsParser.FeatureChainPartExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#bracketExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBracketExpr(SysMLExpressionsParser.BracketExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#primaryBaseExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrimaryBaseExpr(SysMLExpressionsParser.PrimaryBaseExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#indexExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIndexExpr(SysMLExpressionsParser.IndexExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#sequenceExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSequenceExpr(SysMLExpressionsParser.SequenceExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#functionOperationExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionOperationExpr(SysMLExpressionsParser.FunctionOperationExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#featureChainPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureChainPart(SysMLExpressionsParser.FeatureChainPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#bracketExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBracketExpression(SysMLExpressionsParser.BracketExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#indexExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIndexExpression(SysMLExpressionsParser.IndexExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#sequenceExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSequenceExpression(SysMLExpressionsParser.SequenceExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#selectExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelectExpression(SysMLExpressionsParser.SelectExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#collectExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCollectExpression(SysMLExpressionsParser.CollectExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#functionOperationExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionOperationExpression(SysMLExpressionsParser.FunctionOperationExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#functionOperationBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionOperationBody(SysMLExpressionsParser.FunctionOperationBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#functionReferenceExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionReferenceExpression(SysMLExpressionsParser.FunctionReferenceExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#functionReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionReferenceMember(SysMLExpressionsParser.FunctionReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#functionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionReference(SysMLExpressionsParser.FunctionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#featureChainMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureChainMember(SysMLExpressionsParser.FeatureChainMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#ownedFeatureChain}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedFeatureChain(SysMLExpressionsParser.OwnedFeatureChainContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#baseExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBaseExpression(SysMLExpressionsParser.BaseExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#bodyExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBodyExpression(SysMLExpressionsParser.BodyExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#expressionBodyMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpressionBodyMember(SysMLExpressionsParser.ExpressionBodyMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#expressionBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpressionBody(SysMLExpressionsParser.ExpressionBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#resultExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitResultExpressionMember(SysMLExpressionsParser.ResultExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#bodyParameterMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBodyParameterMember(SysMLExpressionsParser.BodyParameterMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#bodyParameter}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBodyParameter(SysMLExpressionsParser.BodyParameterContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#sequenceExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSequenceExpressionMember(SysMLExpressionsParser.SequenceExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#featureReferenceExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureReferenceExpression(SysMLExpressionsParser.FeatureReferenceExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#featureReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureReferenceMember(SysMLExpressionsParser.FeatureReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#metadataAccessExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataAccessExpression(SysMLExpressionsParser.MetadataAccessExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#elementReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitElementReferenceMember(SysMLExpressionsParser.ElementReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#invocationExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitInvocationExpression(SysMLExpressionsParser.InvocationExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#constructorExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConstructorExpression(SysMLExpressionsParser.ConstructorExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#constructorResultMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConstructorResultMember(SysMLExpressionsParser.ConstructorResultMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#constructorResult}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConstructorResult(SysMLExpressionsParser.ConstructorResultContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#instantiatedTypeMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitInstantiatedTypeMember(SysMLExpressionsParser.InstantiatedTypeMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#featureChain}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureChain(SysMLExpressionsParser.FeatureChainContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#ownedFeatureChaining}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedFeatureChaining(SysMLExpressionsParser.OwnedFeatureChainingContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#argumentList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArgumentList(SysMLExpressionsParser.ArgumentListContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#positionalOrNamedArgumentList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPositionalOrNamedArgumentList(SysMLExpressionsParser.PositionalOrNamedArgumentListContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#positionalArgumentList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPositionalArgumentList(SysMLExpressionsParser.PositionalArgumentListContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#argumentMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArgumentMember(SysMLExpressionsParser.ArgumentMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#argument}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArgument(SysMLExpressionsParser.ArgumentContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#namedArgumentList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamedArgumentList(SysMLExpressionsParser.NamedArgumentListContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#namedArgumentMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamedArgumentMember(SysMLExpressionsParser.NamedArgumentMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#namedArgument}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamedArgument(SysMLExpressionsParser.NamedArgumentContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#parameterRedefinition}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitParameterRedefinition(SysMLExpressionsParser.ParameterRedefinitionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#argumentValue}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArgumentValue(SysMLExpressionsParser.ArgumentValueContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#nullExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNullExpression(SysMLExpressionsParser.NullExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#literalExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralExpression(SysMLExpressionsParser.LiteralExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#literalBoolean}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralBoolean(SysMLExpressionsParser.LiteralBooleanContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#literalString}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralString(SysMLExpressionsParser.LiteralStringContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#literalInteger}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralInteger(SysMLExpressionsParser.LiteralIntegerContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#literalReal}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralReal(SysMLExpressionsParser.LiteralRealContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#literalInfinity}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralInfinity(SysMLExpressionsParser.LiteralInfinityContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#elementId}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitElementId(SysMLExpressionsParser.ElementIdContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#name}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitName(SysMLExpressionsParser.NameContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#qualification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitQualification(SysMLExpressionsParser.QualificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link SysMLExpressionsParser#qualifiedName}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitQualifiedName(SysMLExpressionsParser.QualifiedNameContext ctx);
}
