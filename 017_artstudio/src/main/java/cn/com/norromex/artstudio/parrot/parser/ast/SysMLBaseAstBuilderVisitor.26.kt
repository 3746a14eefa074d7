package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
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
 * This visitor covers the SysML grammar and forwards each expression-level rule to
 * expressionVisitor, so expression trees are built in one place. The generic type is Any? because
 * rules produce different kinds of result: expressions, statements, names and lists. Each override
 * narrows its own return type.
 */
class SysMLBaseAstBuilderVisitor(
  private val expressionVisitor: ExpressionAstBuilderVisitor,
) : AbstractBaseAstBuilderVisitor<Any?>(),
  SysMLVisitor<Any?> {


  /**
   * SysML v2 规约: FeatureChainExpression

   */
  @Done
  override fun visitFeatureChainPartExpr(ctx: SysMLParser.FeatureChainPartExprContext): AstExpression {
    return expressionVisitor.visitFeatureChainPartExpr(ctx)
  }

  /**
   * SysML v2 规约: FeatureChainPart

   */
  @Done
  override fun visitFeatureChainPart(ctx: SysMLParser.FeatureChainPartContext): AstExpression {
    return expressionVisitor.visitFeatureChainPart(ctx)
  }

  @InProgress
  override fun visitBracketExpression(ctx: SysMLParser.BracketExpressionContext): AstExpression {
    return expressionVisitor.visitBracketExpression(ctx)
  }

  /**
   * SysML v2 规约: IndexExpression

   */
  @InProgress
  override fun visitIndexExpression(ctx: SysMLParser.IndexExpressionContext): AstExpression {
    return expressionVisitor.visitIndexExpression(ctx)
  }

  /**
   * SysML v2 规约: SequenceOperatorExpression

   */
  @InProgress
  override fun visitSequenceExpression(ctx: SysMLParser.SequenceExpressionContext): AstExpression {
    return expressionVisitor.visitSequenceExpression(ctx)
  }

  /**
   * SysML v2 规约: SelectExpression

   */
  @InProgress
  override fun visitSelectExpression(ctx: SysMLParser.SelectExpressionContext): AstExpression {
    return expressionVisitor.visitSelectExpression(ctx)
  }

  /**
   * SysML v2 规约: CollectExpression

   */
  @InProgress
  override fun visitCollectExpression(ctx: SysMLParser.CollectExpressionContext): AstExpression {
    return expressionVisitor.visitCollectExpression(ctx)
  }

  /**
   * SysML v2 规约: FunctionOperationExpression

   */
  @Done
  override fun visitFunctionOperationExpression(ctx: SysMLParser.FunctionOperationExpressionContext): FunctionOperationExpressionResult {
    // The result is a FunctionOperationExpressionResult, not an AstExpression. Callers that expect
    // an expression node must unwrap it.
    return expressionVisitor.visitFunctionOperationExpression(ctx)
  }

  /**
   * SysML v2 规约: FunctionOperationBody

   */
  @Done
  override fun visitFunctionOperationBody(ctx: SysMLParser.FunctionOperationBodyContext): AstExpression {
    return expressionVisitor.visitFunctionOperationBody(ctx)
  }

  /**
   * SysML v2 规约: FunctionReferenceExpression

   */
  @Done
  override fun visitFunctionReferenceExpression(ctx: SysMLParser.FunctionReferenceExpressionContext): AstExpression {
    return expressionVisitor.visitFunctionReferenceExpression(ctx)
  }

  /**
   * SysML v2 规约: FunctionReferenceMember

   */
  @Done
  override fun visitFunctionReferenceMember(ctx: SysMLParser.FunctionReferenceMemberContext): AstExpression {
    return expressionVisitor.visitFunctionReferenceMember(ctx)
  }

  /**
   * SysML v2 规约: FunctionReference

   */
  @Done
  override fun visitFunctionReference(ctx: SysMLParser.FunctionReferenceContext): AstExpression {
    return expressionVisitor.visitFunctionReference(ctx)
  }

  /**
   * SysML v2 规约: FeatureChainMember

   */
  @Done
  override fun visitFeatureChainMember(ctx: SysMLParser.FeatureChainMemberContext): AstExpression {
    return expressionVisitor.visitFeatureChainMember(ctx)
  }

  /**
   * SysML v2 规约: OwnedFeatureChain

   */
  @Done
  override fun visitOwnedFeatureChain(ctx: SysMLParser.OwnedFeatureChainContext): AstExpression {
    return expressionVisitor.visitOwnedFeatureChain(ctx)
  }

  /**
   * SysML v2 规约: BaseExpression

   */
  @Done
  override fun visitBaseExpression(ctx: SysMLParser.BaseExpressionContext): AstExpression {
    return expressionVisitor.visitBaseExpression(ctx)
  }

  /**
   * SysML v2 规约: BodyExpression

   */
  @Done
  override fun visitBodyExpression(ctx: SysMLParser.BodyExpressionContext): AstExpression {
    // The `as` cast narrows the delegate's result. If the value is not an AstExpression, the
    // ClassCastException is thrown here rather than deeper in AST construction.
    return expressionVisitor.visitBodyExpression(ctx) as AstExpression
  }

  /**
   * SysML v2 规约: ExpressionBodyMember

   */
  @Done
  override fun visitExpressionBodyMember(ctx: SysMLParser.ExpressionBodyMemberContext): AstStatement {
    // Unlike every other method here, this one does not forward to expressionVisitor. It goes
    // through this visitor's own visitExpressionBody, so any override of that method also changes
    // what ExpressionBodyMember produces. The result is typed as an AstStatement, not an
    // AstExpression.
    return visitExpressionBody(ctx.expressionBody())
  }

  /**
   * SysML v2 规约: BodyParameterMember

   */
  @Done
  override fun visitBodyParameterMember(ctx: SysMLParser.BodyParameterMemberContext): AstExpression {
    return expressionVisitor.visitBodyParameterMember(ctx)
  }

  /**
   * SysML v2 规约: BodyParameter

   */
  @Done
  override fun visitBodyParameter(ctx: SysMLParser.BodyParameterContext): Any {
    // The return type is Any. Callers must check the concrete type before using the result as an
    // AST node.
    return expressionVisitor.visitBodyParameter(ctx)
  }

  /**
   * SysML v2 规约: SequenceExpressionMember

   */
  @Done
  override fun visitSequenceExpressionMember(ctx: SysMLParser.SequenceExpressionMemberContext): AstExpression {
    return expressionVisitor.visitSequenceExpressionMember(ctx)
  }

  /**
   * SysML v2 规约: FeatureReferenceExpression

   */
  @Done
  override fun visitFeatureReferenceExpression(ctx: SysMLParser.FeatureReferenceExpressionContext): AstExpression {
    return expressionVisitor.visitFeatureReferenceExpression(ctx)
  }

  /**
   * SysML v2 规约: FeatureReferenceMember

   */
  @Done
  override fun visitFeatureReferenceMember(ctx: SysMLParser.FeatureReferenceMemberContext): AstExpression {
    return expressionVisitor.visitFeatureReferenceMember(ctx)
  }

  /**
   * SysML v2 规约: MetadataAccessExpression

   */
  @Done
  override fun visitMetadataAccessExpression(ctx: SysMLParser.MetadataAccessExpressionContext): AstExpression {
    return expressionVisitor.visitMetadataAccessExpression(ctx)
  }

  /**
   * SysML v2 规约: ElementReferenceMember

   */
  @Done
  override fun visitElementReferenceMember(ctx: SysMLParser.ElementReferenceMemberContext): AstExpression {
    return expressionVisitor.visitElementReferenceMember(ctx)
  }


  @InProgress
  override fun visitInvocationExpression(ctx: SysMLParser.InvocationExpressionContext): AstExpression {
    return expressionVisitor.visitInvocationExpression(ctx)
  }

  /**
   * SysML v2 规约: ConstructorExpression

   */
  @Done
  override fun visitConstructorExpression(ctx: SysMLParser.ConstructorExpressionContext): AstExpression {
    return expressionVisitor.visitConstructorExpression(ctx)
  }

  /**
   * SysML v2 规约: ConstructorResultMember

   */
  @Done
  override fun visitConstructorResultMember(ctx: SysMLParser.ConstructorResultMemberContext): Any {
    // The return type is Any. Callers must check the concrete type before using the result as an
    // AST node.
    return expressionVisitor.visitConstructorResultMember(ctx)
  }

  /**
   * SysML v2 规约: ConstructorResult

   */
  @Done
  override fun visitConstructorResult(ctx: SysMLParser.ConstructorResultContext): Any {
    // The return type is Any. Callers must check the concrete type before using the result as an
    // AST node.
    return expressionVisitor.visitConstructorResult(ctx)
  }

  /**
   * SysML v2 规约: InstantiatedTypeMember

   */
  @Done
  override fun visitInstantiatedTypeMember(ctx: SysMLParser.InstantiatedTypeMemberContext): AstExpression {
    return expressionVisitor.visitInstantiatedTypeMember(ctx)
  }

  /**
   * SysML v2 规约: FeatureChain

   */
  @Done
  override fun visitFeatureChain(ctx: SysMLParser.FeatureChainContext): AstExpression {
    return expressionVisitor.visitFeatureChain(ctx)
  }

  /**
   * SysML v2 规约: OwnedFeatureChaining

   */
  @Done
  override fun visitOwnedFeatureChaining(ctx: SysMLParser.OwnedFeatureChainingContext): AstExpression {
    return expressionVisitor.visitOwnedFeatureChaining(ctx)
  }

  // -----------------------------------------------------------------------------------------------------------------
  // Args
  // -----------------------------------------------------------------------------------------------------------------

  /**
   * SysML v2 规约: ArgumentList

   */
  @Done
  @Suppress("UNCHECKED_CAST")
  override fun visitArgumentList(ctx: SysMLParser.ArgumentListContext): List<AstExpression> {
    // The cast is unchecked because generics are erased at runtime. Only the List itself is
    // checked, not its elements. A non-AstExpression element passes through here and only throws
    // ClassCastException where a caller reads it.
    return expressionVisitor.visitArgumentList(ctx) as List<AstExpression>
  }

  /**
   * SysML v2 规约: PositionalOrNamedArgumentList

   */
  @Done
  @Suppress("UNCHECKED_CAST")
  override fun visitPositionalOrNamedArgumentList(ctx: SysMLParser.PositionalOrNamedArgumentListContext): List<AstExpression> {
    // This is an unchecked List cast, the same as in visitArgumentList. Element types are not
    // verified at this point.
    return expressionVisitor.visitPositionalOrNamedArgumentList(ctx) as List<AstExpression>
  }

  /**
   * SysML v2 规约: PositionalArgumentList

   */
  @Done
  @Suppress("UNCHECKED_CAST")
  override fun visitPositionalArgumentList(ctx: SysMLParser.PositionalArgumentListContext): List<AstExpression> {
    // This is an unchecked List cast, the same as in visitArgumentList. Element types are not
    // verified at this point.
    return expressionVisitor.visitPositionalArgumentList(ctx) as List<AstExpression>
  }

  /**
   * SysML v2 规约: ArgumentMember

   */
  @Done
  override fun visitArgumentMember(ctx: SysMLParser.ArgumentMemberContext): AstExpression {
    // The checked cast fails fast with ClassCastException if the delegate yields anything other
    // than an AstExpression.
    return expressionVisitor.visitArgumentMember(ctx) as AstExpression
  }

  /**
   * SysML v2 规约: Argument

   */
  @Done
  override fun visitArgument(ctx: SysMLParser.ArgumentContext): AstExpression {
    // The checked cast fails fast with ClassCastException if the delegate yields anything other
    // than an AstExpression.
    return expressionVisitor.visitArgument(ctx) as AstExpression
  }

  /**
   * SysML v2 规约: NamedArgumentList

   */
  @Done
  @Suppress("UNCHECKED_CAST")
  override fun visitNamedArgumentList(ctx: SysMLParser.NamedArgumentListContext): List<AstExpression> {
    // This is an unchecked List cast, the same as in visitArgumentList. Element types are not
    // verified at this point.
    return expressionVisitor.visitNamedArgumentList(ctx) as List<AstExpression>
  }

  /**
   * SysML v2 规约: NamedArgumentMember

   */
  @Done
  override fun visitNamedArgumentMember(ctx: SysMLParser.NamedArgumentMemberContext): AstExpression {
    // The checked cast fails fast with ClassCastException if the delegate yields anything other
    // than an AstExpression.
    return expressionVisitor.visitNamedArgumentMember(ctx) as AstExpression
  }

  /**
   * SysML v2 规约: NamedArgument

   */
  @InProgress
  override fun visitNamedArgument(ctx: SysMLParser.NamedArgumentContext): AstExpression {
    // The checked cast fails fast with ClassCastException if the delegate yields anything other
    // than an AstExpression.
    return expressionVisitor.visitNamedArgument(ctx) as AstExpression
  }

  /**
   * SysML v2 规约: ParameterRedefinition

   */
  @Done
  override fun visitParameterRedefinition(ctx: SysMLParser.ParameterRedefinitionContext): AstExpression {
    // The checked cast fails fast with ClassCastException if the delegate yields anything other
    // than an AstExpression.
    return expressionVisitor.visitParameterRedefinition(ctx) as AstExpression
  }

  /**
   * SysML v2 规约: ArgumentValue

   */
  @Done
  override fun visitArgumentValue(ctx: SysMLParser.ArgumentValueContext): AstExpression {
    return expressionVisitor.visitArgumentValue(ctx)
  }

  /**
   * SysML v2 规约: NullExpression

   */
  @Done
  override fun visitNullExpression(ctx: SysMLParser.NullExpressionContext): AstNullExpression {
    return expressionVisitor.visitNullExpression(ctx)
  }

  /**
   * SysML v2 规约: LiteralExpression

   */
  @Done
  override fun visitLiteralExpression(ctx: SysMLParser.LiteralExpressionContext): AstExpression {
    return expressionVisitor.visitLiteralExpression(ctx)
  }

  /**
   * SysML v2 规约: LiteralBoolean

   */
  @Done
  override fun visitLiteralBoolean(ctx: SysMLParser.LiteralBooleanContext): AstLiteralBoolean {
    return expressionVisitor.visitLiteralBoolean(ctx)
  }

  /**
   * SysML v2 规约: LiteralString

   */
  @Done
  override fun visitLiteralString(ctx: SysMLParser.LiteralStringContext): AstLiteralString {
    return expressionVisitor.visitLiteralString(ctx)
  }

  /**
   * SysML v2 规约: LiteralInteger

   */
  @Done
  override fun visitLiteralInteger(ctx: SysMLParser.LiteralIntegerContext): AstLiteralInteger {
    return expressionVisitor.visitLiteralInteger(ctx)
  }

  /**
   * SysML v2 规约: LiteralReal

   */
  @Done
  override fun visitLiteralReal(ctx: SysMLParser.LiteralRealContext): AstLiteralRational {
    return expressionVisitor.visitLiteralReal(ctx)
  }

  /**
   * SysML v2 规约: LiteralInfinity

   */
  @Done
  override fun visitLiteralInfinity(ctx: SysMLParser.LiteralInfinityContext): AstLiteralInfinity {
    return expressionVisitor.visitLiteralInfinity(ctx)
  }

  @Done
  override fun visitElementId(ctx: SysMLParser.ElementIdContext?): AstSimpleName {
    // The context is nullable here, unlike in the other overrides. A null is passed through
    // unchanged, so expressionVisitor decides what a missing ElementId yields.
    return expressionVisitor.visitElementId(ctx)
  }

  /**
   * SysML v2 规约: Name

   */
  @Done
  override fun visitName(ctx: SysMLParser.NameContext): AstSimpleName {
    return expressionVisitor.visitName(ctx)
  }

  /**
   * SysML v2 规约: Qualification

   */
  @Done
  override fun visitQualification(ctx: SysMLParser.QualificationContext): AstName {
    // This returns an AstName rather than an AstExpression. In contrast, visitQualifiedName below
    // yields an expression.
    return expressionVisitor.visitQualification(ctx)
  }

  /**
   * SysML v2 规约: QualifiedName

   */
  @Done
  override fun visitQualifiedName(ctx: SysMLParser.QualifiedNameContext): AstExpression {
    // The checked cast fails fast with ClassCastException if the delegate yields anything other
    // than an AstExpression.
    return expressionVisitor.visitQualifiedName(ctx) as AstExpression
  }
}
