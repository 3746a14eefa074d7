/*
 * Supplies a default visit method for each KerMLExpressionsParser context type, and each one hands
 * the node straight to visitChildren from ANTLR's AbstractParseTreeVisitor. A caller starts with
 * visit(tree), which calls tree.accept(this); the matching method here then walks the node's
 * children in order and folds their results with aggregateResult, so an unmodified visitor returns
 * the value from the last child visited. Subclasses choose a result type T and override only the
 * contexts they need, keeping the full tree walk for the rest. The class declares no fields, so a
 * plain instance keeps no state between visits.
 */
package cn.com.norromex.artstudio.parrot;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * T is the value every visit method returns; with no overrides the walk only ever yields
 * defaultResult(), which is null, because token children come back through visitTerminal with that
 * value and aggregation keeps the latest child result.
 */
public class KerMLExpressionsBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements KerMLExpressionsVisitor<T> {
	/**
	 * Overriding any method here replaces the descent into that node, so an override that still
	 * needs results from nested nodes must call visitChildren(ctx), super, or visit on chosen
	 * children itself.
	 */
	@Override 
	public T visitIdentification(KerMLExpressionsParser.IdentificationContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitOwnedExpressionMember(KerMLExpressionsParser.OwnedExpressionMemberContext ctx) { return visitChildren(ctx); }
	/**
	 * Worked aggregation: if a node has three children whose visits return a, b and c,
	 * visitChildren starts from defaultResult(), replaces it with a, then b, then c, and returns
	 * c.
	 */
	@Override 
	public T visitOwnedExpression(KerMLExpressionsParser.OwnedExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitOwnedExpressionReference(KerMLExpressionsParser.OwnedExpressionReferenceContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitConditionalExpression(KerMLExpressionsParser.ConditionalExpressionContext ctx) { return visitChildren(ctx); }
	/**
	 * An evaluator that overrides this context must visit the operands and apply the operator
	 * itself; the inherited return carries only the last child's value, with no operator meaning
	 * attached.
	 */
	@Override 
	public T visitImpliesExpr(KerMLExpressionsParser.ImpliesExprContext ctx) { return visitChildren(ctx); }
	/**
	 * visitChildren calls ctx.getChildCount() first, so passing null here throws
	 * NullPointerException rather than returning a default.
	 */
	@Override 
	public T visitNullCoalescingOpExpr(KerMLExpressionsParser.NullCoalescingOpExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitImpliesExpressionReference(KerMLExpressionsParser.ImpliesExpressionReferenceContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitImpliesExpressionMember(KerMLExpressionsParser.ImpliesExpressionMemberContext ctx) { return visitChildren(ctx); }
	/**
	 * Before each child, visitChildren asks shouldVisitNextChild with the aggregate so far; a
	 * subclass returning false stops the walk early and that partial aggregate is returned.
	 */
	@Override 
	public T visitImpliesOrExpr(KerMLExpressionsParser.ImpliesOrExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitOrExpr(KerMLExpressionsParser.OrExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitOrExpressionReference(KerMLExpressionsParser.OrExpressionReferenceContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitOrExpressionMember(KerMLExpressionsParser.OrExpressionMemberContext ctx) { return visitChildren(ctx); }
	/**
	 * Overriding in a subclass while calling super.visitOrOpXorExpr(ctx) keeps the default child
	 * walk and lets the override post-process its result.
	 */
	@Override 
	public T visitOrOpXorExpr(KerMLExpressionsParser.OrOpXorExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitXorExpr(KerMLExpressionsParser.XorExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitOrCondopXorExpr(KerMLExpressionsParser.OrCondopXorExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitXorExpressionReference(KerMLExpressionsParser.XorExpressionReferenceContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitXorExpressionMember(KerMLExpressionsParser.XorExpressionMemberContext ctx) { return visitChildren(ctx); }
	/**
	 * To combine operand results instead of keeping only the last, override aggregateResult; for
	 * example, summing with a start of 0 from defaultResult turns children returning 2 and 3 into
	 * 5.
	 */
	@Override 
	public T visitAndExpr(KerMLExpressionsParser.AndExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitXorOpXorExpr(KerMLExpressionsParser.XorOpXorExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitAndCondopEqualExpr(KerMLExpressionsParser.AndCondopEqualExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitEqualExpr(KerMLExpressionsParser.EqualExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitAndOpEqualExpr(KerMLExpressionsParser.AndOpEqualExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitEqualityExpressionReference(KerMLExpressionsParser.EqualityExpressionReferenceContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitEqualityExpressionMember(KerMLExpressionsParser.EqualityExpressionMemberContext ctx) { return visitChildren(ctx); }
	/**
	 * Because each context has its own method, a subclass can treat nodes of similar shape
	 * differently, overriding this context while inheriting the plain walk for the neighbouring
	 * ones.
	 */
	@Override 
	public T visitEqualOpClassExpr(KerMLExpressionsParser.EqualOpClassExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitClassExpr(KerMLExpressionsParser.ClassExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitEqualityOperator(KerMLExpressionsParser.EqualityOperatorContext ctx) { return visitChildren(ctx); }
	/**
	 * Operator tokens under this context reach visitTerminal, which returns defaultResult();
	 * reading the operator text needs an override that uses ctx.getText() or the token children.
	 */
	@Override 
	public T visitRelationalTestOp(KerMLExpressionsParser.RelationalTestOpContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitSelfTestOp(KerMLExpressionsParser.SelfTestOpContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitMetadataTestOp(KerMLExpressionsParser.MetadataTestOpContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitRelationalCastOp(KerMLExpressionsParser.RelationalCastOpContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitSelfCastOp(KerMLExpressionsParser.SelfCastOpContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitMetadataCastOp(KerMLExpressionsParser.MetadataCastOpContext ctx) { return visitChildren(ctx); }
	/**
	 * If a node has no children, the loop in visitChildren never runs and defaultResult() is
	 * returned unchanged.
	 */
	@Override 
	public T visitRelationalSingle(KerMLExpressionsParser.RelationalSingleContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitClassificationTestOperator(KerMLExpressionsParser.ClassificationTestOperatorContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitMetadataReference(KerMLExpressionsParser.MetadataReferenceContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitTypeReferenceMember(KerMLExpressionsParser.TypeReferenceMemberContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitTypeResultMember(KerMLExpressionsParser.TypeResultMemberContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitTypeReference(KerMLExpressionsParser.TypeReferenceContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitReferenceTyping(KerMLExpressionsParser.ReferenceTypingContext ctx) { return visitChildren(ctx); }
	/**
	 * Changing defaultResult in a subclass changes what empty nodes, tokens and error nodes
	 * produce everywhere, not only for this context.
	 */
	@Override 
	public T visitSelfReferenceExpression(KerMLExpressionsParser.SelfReferenceExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitSelfReferenceMember(KerMLExpressionsParser.SelfReferenceMemberContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitEmptyFeature(KerMLExpressionsParser.EmptyFeatureContext ctx) { return visitChildren(ctx); }
	/**
	 * Error nodes inserted by the parser during recovery are routed to visitErrorNode, which also
	 * returns defaultResult(), so a malformed range still walks without throwing.
	 */
	@Override 
	public T visitRangeExpr(KerMLExpressionsParser.RangeExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitRelationalOpRangeExpr(KerMLExpressionsParser.RelationalOpRangeExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitRelationalOperator(KerMLExpressionsParser.RelationalOperatorContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitRangeExpression(KerMLExpressionsParser.RangeExpressionContext ctx) { return visitChildren(ctx); }
	/**
	 * Children are visited left to right as stored in the context, so any side effects from
	 * visiting a left operand happen before those of the right one.
	 */
	@Override 
	public T visitMultiExpr(KerMLExpressionsParser.MultiExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitAdditiveOpMultiExpr(KerMLExpressionsParser.AdditiveOpMultiExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitAdditiveOperator(KerMLExpressionsParser.AdditiveOperatorContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitExponentExpr(KerMLExpressionsParser.ExponentExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitMultiOpExponentExpr(KerMLExpressionsParser.MultiOpExponentExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitMultiplicativeOperator(KerMLExpressionsParser.MultiplicativeOperatorContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitExponentiationExpression(KerMLExpressionsParser.ExponentiationExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitExponentiationOperator(KerMLExpressionsParser.ExponentiationOperatorContext ctx) { return visitChildren(ctx); }
	/**
	 * Nested expressions recurse: each level of nesting adds a call through visit, accept and
	 * visitChildren, and results bubble back up through these same default methods.
	 */
	@Override 
	public T visitUnaryExpression(KerMLExpressionsParser.UnaryExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitUnaryOperator(KerMLExpressionsParser.UnaryOperatorContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitExtentExpression(KerMLExpressionsParser.ExtentExpressionContext ctx) { return visitChildren(ctx); }
	/**
	 * Select and collect contexts get no special handling; a subclass that needs the body
	 * evaluated per element must override this method and drive that loop itself.
	 */
	@Override 
	public T visitSelectExpr(KerMLExpressionsParser.SelectExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitCollectExpr(KerMLExpressionsParser.CollectExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitFeatureChainPartExpr(KerMLExpressionsParser.FeatureChainPartExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitBracketExpr(KerMLExpressionsParser.BracketExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitPrimaryBaseExpr(KerMLExpressionsParser.PrimaryBaseExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitIndexExpr(KerMLExpressionsParser.IndexExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitSequenceExpr(KerMLExpressionsParser.SequenceExprContext ctx) { return visitChildren(ctx); }
	/**
	 * The inherited walk visits the argument and body parts of an operation in tree order, so
	 * overrides can rely on that order if they defer to visitChildren.
	 */
	@Override 
	public T visitFunctionOperationExpr(KerMLExpressionsParser.FunctionOperationExprContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitFeatureChainPart(KerMLExpressionsParser.FeatureChainPartContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitBracketExpression(KerMLExpressionsParser.BracketExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitIndexExpression(KerMLExpressionsParser.IndexExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitSequenceExpression(KerMLExpressionsParser.SequenceExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitSelectExpression(KerMLExpressionsParser.SelectExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitCollectExpression(KerMLExpressionsParser.CollectExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitFunctionOperationExpression(KerMLExpressionsParser.FunctionOperationExpressionContext ctx) { return visitChildren(ctx); }
	/**
	 * Body contexts are walked like any other node; nothing here delays or skips them, so a
	 * visitor that treats bodies lazily must override this method and its callers.
	 */
	@Override 
	public T visitFunctionOperationBody(KerMLExpressionsParser.FunctionOperationBodyContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitFunctionReferenceExpression(KerMLExpressionsParser.FunctionReferenceExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitFunctionReferenceMember(KerMLExpressionsParser.FunctionReferenceMemberContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitFunctionReference(KerMLExpressionsParser.FunctionReferenceContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitFeatureChainMember(KerMLExpressionsParser.FeatureChainMemberContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitOwnedFeatureChain(KerMLExpressionsParser.OwnedFeatureChainContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitBaseExpression(KerMLExpressionsParser.BaseExpressionContext ctx) { return visitChildren(ctx); }
	/**
	 * A subclass using Void for T can keep these defaults, since every result is null and only
	 * side effects in its overrides matter.
	 */
	@Override 
	public T visitBodyExpression(KerMLExpressionsParser.BodyExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitExpressionBodyMember(KerMLExpressionsParser.ExpressionBodyMemberContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitExpressionBody(KerMLExpressionsParser.ExpressionBodyContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitResultExpressionMember(KerMLExpressionsParser.ResultExpressionMemberContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitBodyParameterMember(KerMLExpressionsParser.BodyParameterMemberContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitBodyParameter(KerMLExpressionsParser.BodyParameterContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitSequenceExpressionMember(KerMLExpressionsParser.SequenceExpressionMemberContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitFeatureReferenceExpression(KerMLExpressionsParser.FeatureReferenceExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitFeatureReferenceMember(KerMLExpressionsParser.FeatureReferenceMemberContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitMetadataAccessExpression(KerMLExpressionsParser.MetadataAccessExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitElementReferenceMember(KerMLExpressionsParser.ElementReferenceMemberContext ctx) { return visitChildren(ctx); }
	/**
	 * Invocation and constructor contexts return the last child's result by default, which is
	 * often an argument list rather than the target; overrides should pick children explicitly.
	 */
	@Override 
	public T visitInvocationExpression(KerMLExpressionsParser.InvocationExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitConstructorExpression(KerMLExpressionsParser.ConstructorExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitConstructorResultMember(KerMLExpressionsParser.ConstructorResultMemberContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitConstructorResult(KerMLExpressionsParser.ConstructorResultContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitInstantiatedTypeMember(KerMLExpressionsParser.InstantiatedTypeMemberContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitFeatureChain(KerMLExpressionsParser.FeatureChainContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitOwnedFeatureChaining(KerMLExpressionsParser.OwnedFeatureChainingContext ctx) { return visitChildren(ctx); }
	/**
	 * Arguments in a list each produce a result, but the default aggregation discards all except
	 * the last; keeping every argument requires overriding aggregateResult or this method.
	 */
	@Override 
	public T visitArgumentList(KerMLExpressionsParser.ArgumentListContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitPositionalOrNamedArgumentList(KerMLExpressionsParser.PositionalOrNamedArgumentListContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitPositionalArgumentList(KerMLExpressionsParser.PositionalArgumentListContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitArgumentMember(KerMLExpressionsParser.ArgumentMemberContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitArgument(KerMLExpressionsParser.ArgumentContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitNamedArgumentList(KerMLExpressionsParser.NamedArgumentListContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitNamedArgumentMember(KerMLExpressionsParser.NamedArgumentMemberContext ctx) { return visitChildren(ctx); }
	/**
	 * Named arguments walk their name and value children in order, so without an override the
	 * value's result, if visited last, becomes the node's result.
	 */
	@Override 
	public T visitNamedArgument(KerMLExpressionsParser.NamedArgumentContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitParameterRedefinition(KerMLExpressionsParser.ParameterRedefinitionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitArgumentValue(KerMLExpressionsParser.ArgumentValueContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitNullExpression(KerMLExpressionsParser.NullExpressionContext ctx) { return visitChildren(ctx); }
	/**
	 * When a literal context holds only tokens, its default result is defaultResult(); producing
	 * the literal's value needs an override that reads and converts its text.
	 */
	@Override 
	public T visitLiteralExpression(KerMLExpressionsParser.LiteralExpressionContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitLiteralBoolean(KerMLExpressionsParser.LiteralBooleanContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitLiteralString(KerMLExpressionsParser.LiteralStringContext ctx) { return visitChildren(ctx); }
	/**
	 * Integer text converted in an override may exceed int range, so parsing with a wider type
	 * avoids a NumberFormatException on large literals.
	 */
	@Override 
	public T visitLiteralInteger(KerMLExpressionsParser.LiteralIntegerContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitLiteralReal(KerMLExpressionsParser.LiteralRealContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitLiteralInfinity(KerMLExpressionsParser.LiteralInfinityContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitElementId(KerMLExpressionsParser.ElementIdContext ctx) { return visitChildren(ctx); }
	/**
	 * Name contexts only descend to their tokens; resolving a name to a model element is left
	 * entirely to subclasses.
	 */
	@Override 
	public T visitName(KerMLExpressionsParser.NameContext ctx) { return visitChildren(ctx); }
	@Override 
	public T visitQualification(KerMLExpressionsParser.QualificationContext ctx) { return visitChildren(ctx); }
	/**
	 * Qualified names return whatever their last child yields, so an override is needed to join or
	 * resolve the individual segments.
	 */
	@Override 
	public T visitQualifiedName(KerMLExpressionsParser.QualifiedNameContext ctx) { return visitChildren(ctx); }
}
