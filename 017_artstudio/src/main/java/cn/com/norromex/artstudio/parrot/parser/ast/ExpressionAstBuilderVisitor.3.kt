package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstCastExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstMetaExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstTypedExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.expr.op.BinaryOp
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

/**
 * Builds expression nodes from both the KerML and the SysML parse trees. Each rule has one
 * overload per parser with the same body, so a change to one overload must be made to its twin as
 * well.
 */
class ExpressionAstBuilderVisitor : BaseAstBuilderVisitor<Any>() {
  // =========================================================================
  // classExpression
  // =========================================================================

  override fun visitClassExpr(ctx: KerMLParser.ClassExprContext): AstExpression {
    // visit() returns Any here, so the cast throws ClassCastException if the child rule's visitor
    // yields anything other than an AstExpression.
    return visit(ctx.classificationExpression()) as AstExpression
  }
  override fun visitClassExpr(ctx: SysMLParser.ClassExprContext): AstExpression {
    return visit(ctx.classificationExpression()) as AstExpression
  }

  // =========================================================================
  // equalityExpression
  // =========================================================================

  override fun visitEqualityOperator(ctx: KerMLParser.EqualityOperatorContext): AstOperator {
    // The operator is chosen from the rule's token text, which ANTLR joins without hidden-channel
    // whitespace.
    return equalityOperator(ctx.text)
  }
  override fun visitEqualityOperator(ctx: SysMLParser.EqualityOperatorContext): AstOperator {
    return equalityOperator(ctx.text)
  }

  // =========================================================================
  // relationalExpression
  // =========================================================================

  override fun visitRelationalTestOp(ctx: KerMLParser.RelationalTestOpContext): AstExpression {
    // relationalExpression has labelled alternatives, so the generic visit() dispatches to
    // whichever one matched and the result must be cast.
    val left = visit(ctx.relationalExpression()) as AstExpression
    val op = visitClassificationTestOperator(ctx.classificationTestOperator())
    val right = visitTypeReferenceMember(ctx.typeReferenceMember())
    return AstTypedExpression(left, op, right)
  }
  override fun visitRelationalTestOp(ctx: SysMLParser.RelationalTestOpContext): AstExpression {
    val left = visit(ctx.relationalExpression()) as AstExpression
    val op = visitClassificationTestOperator(ctx.classificationTestOperator())
    val right = visitTypeReferenceMember(ctx.typeReferenceMember())
    return AstTypedExpression(left, op, right)
  }

  /**
   * With no explicit operand, the left side comes from the self-reference member rather than from
   * a nested relational expression.
   */
  override fun visitSelfTestOp(ctx: KerMLParser.SelfTestOpContext): AstExpression {
    val left = visitSelfReferenceExpression(ctx.selfReferenceExpression())
    val op = visitClassificationTestOperator(ctx.classificationTestOperator())
    val right = visitTypeReferenceMember(ctx.typeReferenceMember())
    return AstTypedExpression(left, op, right)
  }
  override fun visitSelfTestOp(ctx: SysMLParser.SelfTestOpContext): AstExpression {
    val left = visitSelfReferenceExpression(ctx.selfReferenceExpression())
    val op = visitClassificationTestOperator(ctx.classificationTestOperator())
    val right = visitTypeReferenceMember(ctx.typeReferenceMember())
    return AstTypedExpression(left, op, right)
  }

  /**
   * A metadata test builds a plain binary node with the fixed DOUBLE_AT operator, not an
   * AstTypedExpression. Unlike the classification tests above, it has no parsed operator to carry.
   */
  override fun visitMetadataTestOp(ctx: KerMLParser.MetadataTestOpContext): AstExpression {
    val left = visitMetadataReference(ctx.metadataReference())
    val right = visitTypeReferenceMember(ctx.typeReferenceMember())
    return AstBinaryExpression(left, BinaryOp.DOUBLE_AT, right)
  }
  override fun visitMetadataTestOp(ctx: SysMLParser.MetadataTestOpContext): AstExpression {
    val left = visitMetadataReference(ctx.metadataReference())
    val right = visitTypeReferenceMember(ctx.typeReferenceMember())
    return AstBinaryExpression(left, BinaryOp.DOUBLE_AT, right)
  }

  // =========================================================================
  // castExpression
  // =========================================================================

  override fun visitRelationalCastOp(ctx: KerMLParser.RelationalCastOpContext): AstExpression {
    // Only the operand and the target type are kept. No operator node is stored for a cast.
    val left = visit(ctx.relationalExpression()) as AstExpression
    val right = visitTypeResultMember(ctx.typeResultMember())
    return AstCastExpression(left, right)
  }
  override fun visitRelationalCastOp(ctx: SysMLParser.RelationalCastOpContext): AstExpression {
    val left = visit(ctx.relationalExpression()) as AstExpression
    val right = visitTypeResultMember(ctx.typeResultMember())
    return AstCastExpression(left, right)
  }

  override fun visitSelfCastOp(ctx: KerMLParser.SelfCastOpContext): AstExpression {
    val left = visitSelfReferenceExpression(ctx.selfReferenceExpression())
    val right = visitTypeResultMember(ctx.typeResultMember())
    return AstCastExpression(left, right)
  }
  override fun visitSelfCastOp(ctx: SysMLParser.SelfCastOpContext): AstExpression {
    val left = visitSelfReferenceExpression(ctx.selfReferenceExpression())
    val right = visitTypeResultMember(ctx.typeResultMember())
    return AstCastExpression(left, right)
  }

  /**
   * A metadata cast yields AstMetaExpression rather than AstCastExpression, so consumers tell the
   * two apart by node type.
   */
  override fun visitMetadataCastOp(ctx: KerMLParser.MetadataCastOpContext): AstExpression {
    val left = visitMetadataReference(ctx.metadataReference())
    val right = visitTypeResultMember(ctx.typeResultMember())
    return AstMetaExpression(left, right)
  }
  override fun visitMetadataCastOp(ctx: SysMLParser.MetadataCastOpContext): AstExpression {
    val left = visitMetadataReference(ctx.metadataReference())
    val right = visitTypeResultMember(ctx.typeResultMember())
    return AstMetaExpression(left, right)
  }

  /**
   * A pass-through: no wrapping node is added for the single-operand alternative.
   */
  override fun visitRelationalSingle(ctx: KerMLParser.RelationalSingleContext): AstExpression {
    return visit(ctx.relationalExpression()) as AstExpression
  }
  override fun visitRelationalSingle(ctx: SysMLParser.RelationalSingleContext): AstExpression {
    return visit(ctx.relationalExpression()) as AstExpression
  }

  override fun visitClassificationTestOperator(ctx: KerMLParser.ClassificationTestOperatorContext): AstOperator {
    return classificationTestOperator(ctx.text)
  }
  override fun visitClassificationTestOperator(ctx: SysMLParser.ClassificationTestOperatorContext): AstOperator {
    return classificationTestOperator(ctx.text)
  }

  /**
   * A metadata reference adds nothing of its own and reduces to its element reference member.
   */
  override fun visitMetadataReference(ctx: KerMLParser.MetadataReferenceContext): AstExpression {
    return visitElementReferenceMember(ctx.elementReferenceMember())
  }
  override fun visitMetadataReference(ctx: SysMLParser.MetadataReferenceContext): AstExpression {
    return visitElementReferenceMember(ctx.elementReferenceMember())
  }

  // =========================================================================
  // typeReferenceMember
  // =========================================================================

  override fun visitTypeReferenceMember(ctx: KerMLParser.TypeReferenceMemberContext): AstExpression {
    return visitTypeReference(ctx.typeReference())
  }
  override fun visitTypeReferenceMember(ctx: SysMLParser.TypeReferenceMemberContext): AstExpression {
    return visitTypeReference(ctx.typeReference())
  }

  override fun visitTypeReference(ctx: KerMLParser.TypeReferenceContext): AstExpression {
    return visitReferenceTyping(ctx.referenceTyping())
  }
  override fun visitTypeReference(ctx: SysMLParser.TypeReferenceContext): AstExpression {
    return visitReferenceTyping(ctx.referenceTyping())
  }

  override fun visitReferenceTyping(ctx: KerMLParser.ReferenceTypingContext): AstExpression {
    // Every type reference ends as the node built for its qualified name. The cast fails if that
    // visitor returns a non-expression.
    return visitQualifiedName(ctx.qualifiedName()) as AstExpression
  }
  override fun visitReferenceTyping(ctx: SysMLParser.ReferenceTypingContext): AstExpression {
    return visitQualifiedName(ctx.qualifiedName()) as AstExpression
  }

  /**
   * A cast target resolves exactly like a test target, so the two differ only by the node that
   * encloses them.
   */
  override fun visitTypeResultMember(ctx: KerMLParser.TypeResultMemberContext): AstExpression {
    return visitTypeReference(ctx.typeReference())
  }
  override fun visitTypeResultMember(ctx: SysMLParser.TypeResultMemberContext): AstExpression {
    return visitTypeReference(ctx.typeReference())
  }

  // =========================================================================
  // selfReferenceExpression
  // =========================================================================

  override fun visitSelfReferenceExpression(ctx: KerMLParser.SelfReferenceExpressionContext): AstExpression {
    return visitSelfReferenceMember(ctx.selfReferenceMember())
  }
  override fun visitSelfReferenceExpression(ctx: SysMLParser.SelfReferenceExpressionContext): AstExpression {
    return visitSelfReferenceMember(ctx.selfReferenceMember())
  }
}
