/*
 * Converts ANTLR parse trees from both the KerML and the SysML grammar into expression AST nodes.
 * Owned-expression rules lead into a chain of precedence levels, from conditional and
 * null-coalescing down through implies, or, xor, and, equality, classification, relational, range,
 * additive, multiplicative, exponentiation, unary, extent and primary to base expressions. Each
 * level either returns its single child's node unchanged or builds a ternary, binary or unary node
 * from its operands. The leaves are literals, null and qualified names, and some names get a
 * resolve target or resolve style that later resolution reads. Body expressions are handed to the
 * language-specific statement visitor given at construction, and operator tokens are mapped from
 * their raw text through small private tables.
 */
package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.ast.expr.AstTernaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstImpliesExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstNullCoalescingExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.BinaryOp
import cn.com.norromex.artstudio.parrot.ast.expr.op.PlaceHolderOp
import cn.com.norromex.artstudio.parrot.ast.expr.op.TernaryOp
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstEqualityExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstCastExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstMetaExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstTypedExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.expr.AstEmptyExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstRangeExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.UnaryOp
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstBracketExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstSequenceExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.expr.unary.AstUnaryExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstCollectExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstIndexExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstInvocationExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstSelectExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.expr.call.InvocationStyle
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstArgumentListExpression
import cn.com.norromex.artstudio.parrot.parser.FunctionOperationExpressionResult
import cn.com.norromex.artstudio.parrot.ast.expr.AstArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstInParameterExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstSequenceMemberExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstStatementExpression
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstConstructorExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstNamedArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstPositionalArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstNullExpressionImpl
import cn.com.norromex.artstudio.parrot.fir.ResolveStyle
import org.antlr.v4.runtime.ParserRuleContext
import cn.com.norromex.artstudio.parrot.ast.name.AccessOperator
import cn.com.norromex.artstudio.parrot.ast.name.AstNameFactory
import cn.com.norromex.artstudio.parrot.ast.name.AstQualifiedName
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInfinity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstLiteralBooleanImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstLiteralInfinityImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstLiteralIntegerImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstLiteralRationalImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstLiteralStringImpl
import java.util.UUID

/**
 * The generic visit returns Any, so every call to visit on a child is cast to AstExpression, while
 * direct typed visitX calls need no cast. kerMLVisitor and sysMLVisitor may be null at
 * construction. Body expressions from a KerML tree go through requireNotNull on kerMLVisitor, and
 * those from a SysML tree go through requireNotNull on sysMLVisitor, so a builder with a null
 * visitor fails as soon as it meets a body in that language's tree.
 */
@Suppress("UNCHECKED_CAST")
class ExpressionAstBuilderVisitor(
    sourceFile: SourceFile,
    private val kerMLVisitor: KerMLBaseAstBuilderVisitor?,
    private val sysMLVisitor: SysMLBaseAstBuilderVisitor?
) : BaseAstBuilderVisitor<Any>(sourceFile) {

    // Expressions

    override fun visitOwnedExpressionMember(ctx: KerMLParser.OwnedExpressionMemberContext): AstExpression {
        // A member wrapper adds no node of its own. The wrapper is peeled off and the node built
        // for the inner owned expression is returned as is.
        return visitOwnedExpression(ctx.ownedExpression())
    }

    /**
     * Same as the KerML overload: the SysML member context yields exactly the node of its owned
     * expression.
     */
    override fun visitOwnedExpressionMember(ctx: SysMLParser.OwnedExpressionMemberContext): AstExpression {
        return visitOwnedExpression(ctx.ownedExpression())
    }

    override fun visitOwnedExpression(ctx: KerMLParser.OwnedExpressionContext): AstExpression {
        // This is where the precedence chain starts. Conditional is the loosest level, and every
        // level below it forwards a lone operand unchanged, so a plain literal reaches the caller
        // as its literal node with no wrapper nodes around it.
        return visitConditionalExpression(ctx.conditionalExpression())
    }

    override fun visitOwnedExpression(ctx: SysMLParser.OwnedExpressionContext): AstExpression {
        return visitConditionalExpression(ctx.conditionalExpression())
    }

    override fun visitOwnedExpressionReference(ctx: KerMLParser.OwnedExpressionReferenceContext): AstExpression {
        // Reference, member and expression rules are nested wrappers in the grammar. Each one
        // unwraps a single level, so the result is the conditional-level node of the innermost
        // expression.
        return visitOwnedExpressionMember(ctx.ownedExpressionMember())
    }

    override fun visitOwnedExpressionReference(ctx: SysMLParser.OwnedExpressionReferenceContext): AstExpression {
        return visitOwnedExpressionMember(ctx.ownedExpressionMember())
    }

    override fun visitConditionalExpression(ctx: KerMLParser.ConditionalExpressionContext): AstExpression {
        // exp1 is a labelled child that is null when the branch part is absent. In that case the
        // null-coalescing operand is the whole expression and no ternary node is created.
        return if (ctx.exp1 == null) {
            visit(ctx.nullCoalescingExpression()) as AstExpression
        } else {
            // The condition comes from the null-coalescing child and the two branches come from
            // exp1 and exp2, in that order. The QUESTION and ELSE placeholders record the
            // separators between the three parts, and configureAst receives this ctx.
            AstTernaryExpression(
                conditionOp = TernaryOp.IF,
                conditionExpression = visit(ctx.nullCoalescingExpression()) as AstExpression,
                firstOp = PlaceHolderOp.QUESTION,
                firstExpression = visitOwnedExpressionReference(ctx.exp1),
                thenOp = PlaceHolderOp.ELSE,
                thenExpression = visitOwnedExpressionReference(ctx.exp2)
            ).configureAst(ctx)
        }
    }

    override fun visitConditionalExpression(ctx: SysMLParser.ConditionalExpressionContext): AstExpression {
        // As in the KerML overload, a null exp1 returns the null-coalescing node unwrapped.
        // Otherwise a ternary IF node is built with exp1 and exp2 as its branches.
        return if (ctx.exp1 == null) {
            visit(ctx.nullCoalescingExpression()) as AstExpression
        } else {
            AstTernaryExpression(
                conditionOp = TernaryOp.IF,
                conditionExpression = visit(ctx.nullCoalescingExpression()) as AstExpression,
                firstOp = PlaceHolderOp.QUESTION,
                firstExpression = visitOwnedExpressionReference(ctx.exp1),
                thenOp = PlaceHolderOp.ELSE,
                thenExpression = visitOwnedExpressionReference(ctx.exp2)
            ).configureAst(ctx)
        }
    }

    override fun visitNullCoalescingOpExpr(ctx: KerMLParser.NullCoalescingOpExprContext): AstBinaryExpression {
        // The left side is itself a null-coalescing expression and the right side is an implies
        // reference, so the rule is left-recursive. With operands a, b and c the result nests as
        // NullCoalescing(NullCoalescing(a, b), c).
        return AstNullCoalescingExpression(
            left = visit(ctx.nullCoalescingExpression()) as AstExpression,
            right = visitImpliesExpressionReference(ctx.impliesExpressionReference())
        ).configureAst(ctx)
    }

    override fun visitNullCoalescingOpExpr(ctx: SysMLParser.NullCoalescingOpExprContext): AstBinaryExpression {
        return AstNullCoalescingExpression(
            left = visit(ctx.nullCoalescingExpression()) as AstExpression,
            right = visitImpliesExpressionReference(ctx.impliesExpressionReference())
        ).configureAst(ctx)
    }

    override fun visitImpliesExpr(ctx: KerMLParser.ImpliesExprContext): AstExpression {
        // A bare implies alternative forwards to visit, which dispatches on the labelled
        // alternative of the child context and so reaches either visitImpliesOrExpr or
        // visitOrExpr.
        return visit(ctx.impliesExpression()) as AstExpression
    }

    override fun visitImpliesExpr(ctx: SysMLParser.ImpliesExprContext): AstExpression {
        return visit(ctx.impliesExpression()) as AstExpression
    }

    override fun visitImpliesExpressionReference(ctx: KerMLParser.ImpliesExpressionReferenceContext): AstExpression {
        // An implies reference unwraps to its member and then to the implies expression, giving
        // the right operand that visitNullCoalescingOpExpr needs.
        return visitImpliesExpressionMember(ctx.impliesExpressionMember())
    }

    override fun visitImpliesExpressionReference(ctx: SysMLParser.ImpliesExpressionReferenceContext): AstExpression {
        return visitImpliesExpressionMember(ctx.impliesExpressionMember())
    }

    override fun visitImpliesExpressionMember(ctx: KerMLParser.ImpliesExpressionMemberContext): AstExpression {
        return visit(ctx.impliesExpression()) as AstExpression
    }

    override fun visitImpliesExpressionMember(ctx: SysMLParser.ImpliesExpressionMemberContext): AstExpression {
        return visit(ctx.impliesExpression()) as AstExpression
    }

    override fun visitImpliesOrExpr(ctx: KerMLParser.ImpliesOrExprContext): AstExpression {
        // Left-recursive: the implies expression already parsed becomes the left side and the
        // or-level reference becomes the right. With operands p, q and r this gives
        // Implies(Implies(p, q), r).
        return AstImpliesExpression(
            left = visit(ctx.impliesExpression()) as AstExpression,
            right = visitOrExpressionReference(ctx.orExpressionReference())
        )
    }

    override fun visitImpliesOrExpr(ctx: SysMLParser.ImpliesOrExprContext): AstExpression {
        // SysML twin of the implies node construction, with the left operand taken from the
        // implies child and the right from the or reference.
        return AstImpliesExpression(
            left = visit(ctx.impliesExpression()) as AstExpression,
            right = visitOrExpressionReference(ctx.orExpressionReference())
        )
    }

    override fun visitOrExpr(ctx: KerMLParser.OrExprContext): AstExpression {
        // A lone or-level operand is forwarded through visit, so no node is added at this level.
        return visit(ctx.orExpression()) as AstExpression
    }

    override fun visitOrExpr(ctx: SysMLParser.OrExprContext): AstExpression {
        return visit(ctx.orExpression()) as AstExpression
    }

    override fun visitOrExpressionReference(ctx: KerMLParser.OrExpressionReferenceContext): AstExpression {
        // An or reference unwraps through its member to an or expression, which becomes the right
        // side of an implies node.
        return visitOrExpressionMember(ctx.orExpressionMember())
    }

    override fun visitOrExpressionReference(ctx: SysMLParser.OrExpressionReferenceContext): AstExpression {
        return visitOrExpressionMember(ctx.orExpressionMember())
    }

    override fun visitOrExpressionMember(ctx: KerMLParser.OrExpressionMemberContext): AstExpression {
        return visit(ctx.orExpression()) as AstExpression
    }

    override fun visitOrExpressionMember(ctx: SysMLParser.OrExpressionMemberContext): AstExpression {
        return visit(ctx.orExpression()) as AstExpression
    }

    override fun visitOrOpXorExpr(ctx: KerMLParser.OrOpXorExprContext): AstExpression {
        // The PIPE alternative takes its right operand as a bare xor expression. Because the rule
        // is left-recursive, three operands a, b and c give PIPE(PIPE(a, b), c).
        return AstBinaryExpression(
            left = visit(ctx.orExpression()) as AstExpression,
            op = BinaryOp.PIPE,
            right = visit(ctx.xorExpression()) as AstExpression
        )
    }

    /**
     * Turns the KerML and SysML expression grammar rules into expression AST nodes.
     */
    override fun visitOrOpXorExpr(ctx: SysMLParser.OrOpXorExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.orExpression()) as AstExpression,
            op = BinaryOp.PIPE,
            right = visit(ctx.xorExpression()) as AstExpression,
        )

    /**
     * The conditional-or alternative differs from the PIPE one in two ways. Its operator is OR,
     * and its right operand comes through an xor reference wrapper instead of a bare xor
     * expression. Both alternatives build left-nested trees.
     */
    override fun visitOrCondopXorExpr(ctx: KerMLParser.OrCondopXorExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.orExpression()) as AstExpression,
            op = BinaryOp.OR,
            right = visitXorExpressionReference(ctx.xorExpressionReference()),
        )

    /**
     * SysML form of the OR alternative. The left side is visited through dispatch and the right
     * side is unwrapped from its xor reference.
     */
    override fun visitOrCondopXorExpr(ctx: SysMLParser.OrCondopXorExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.orExpression()) as AstExpression,
            op = BinaryOp.OR,
            right = visitXorExpressionReference(ctx.xorExpressionReference()),
        )

    /**
     * A lone xor-level operand passes through unchanged.
     */
    override fun visitXorExpr(ctx: KerMLParser.XorExprContext): AstExpression =
        visit(ctx.xorExpression()) as AstExpression

    override fun visitXorExpr(ctx: SysMLParser.XorExprContext): AstExpression =
        visit(ctx.xorExpression()) as AstExpression

    /**
     * An xor reference unwraps to its member and then to the xor expression, which becomes the
     * right side of an OR node.
     */
    override fun visitXorExpressionReference(ctx: KerMLParser.XorExpressionReferenceContext): AstExpression =
        visitXorExpressionMember(ctx.xorExpressionMember())

    override fun visitXorExpressionReference(ctx: SysMLParser.XorExpressionReferenceContext): AstExpression =
        visitXorExpressionMember(ctx.xorExpressionMember())

    override fun visitXorExpressionMember(ctx: KerMLParser.XorExpressionMemberContext): AstExpression =
        visit(ctx.xorExpression()) as AstExpression

    override fun visitXorExpressionMember(ctx: SysMLParser.XorExpressionMemberContext): AstExpression =
        visit(ctx.xorExpression()) as AstExpression

    /**
     * Both operands come from the xorExpression child list: index 0 gives the left operand and
     * index 1 the right. Index 1 must exist, because reading it from a shorter list throws
     * IndexOutOfBoundsException.
     */
    override fun visitXorOpXorExpr(ctx: KerMLParser.XorOpXorExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.xorExpression()[0]) as AstExpression,
            op = BinaryOp.XOR,
            right = visit(ctx.xorExpression()[1]) as AstExpression,
        )

    /**
     * SysML twin of the XOR node, which reads its two operands from positions 0 and 1 of the xor
     * child list.
     */
    override fun visitXorOpXorExpr(ctx: SysMLParser.XorOpXorExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.xorExpression()[0]) as AstExpression,
            op = BinaryOp.XOR,
            right = visit(ctx.xorExpression()[1]) as AstExpression,
        )

    /**
     * An and-level expression without an operator forwards to its child unchanged.
     */
    override fun visitAndExpr(ctx: KerMLParser.AndExprContext): AstExpression =
        visit(ctx.andExpression()) as AstExpression

    override fun visitAndExpr(ctx: SysMLParser.AndExprContext): AstExpression =
        visit(ctx.andExpression()) as AstExpression

    /**
     * AND is the conditional form and reads its right side through an equality reference. The AMP
     * alternative below reads a bare equality expression instead. Both alternatives keep the
     * and-expression on the left, so the result nests to the left.
     */
    override fun visitAndCondopEqualExpr(ctx: KerMLParser.AndCondopEqualExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.andExpression()) as AstExpression,
            op = BinaryOp.AND,
            right = visitEqualityExpressionReference(ctx.equalityExpressionReference()),
        )

    override fun visitAndCondopEqualExpr(ctx: SysMLParser.AndCondopEqualExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.andExpression()) as AstExpression,
            op = BinaryOp.AND,
            right = visitEqualityExpressionReference(ctx.equalityExpressionReference()),
        )

    /**
     * AMP binary node: the left side is an and-level expression and the right side is a single
     * equality expression.
     */
    override fun visitAndOpEqualExpr(ctx: KerMLParser.AndOpEqualExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.andExpression()) as AstExpression,
            op = BinaryOp.AMP,
            right = visit(ctx.equalityExpression()) as AstExpression,
        )

    override fun visitAndOpEqualExpr(ctx: SysMLParser.AndOpEqualExprContext): AstExpression =
        AstBinaryExpression(
            left = visit(ctx.andExpression()) as AstExpression,
            op = BinaryOp.AMP,
            right = visit(ctx.equalityExpression()) as AstExpression,
        )

    /**
     * A lone equality operand is forwarded, so nothing is built at this level.
     */
    override fun visitEqualExpr(ctx: KerMLParser.EqualExprContext): AstExpression =
        visit(ctx.equalityExpression()) as AstExpression

    override fun visitEqualExpr(ctx: SysMLParser.EqualExprContext): AstExpression =
        visit(ctx.equalityExpression()) as AstExpression

    /**
     * An equality reference unwraps through its member to the equality expression that becomes the
     * right side of an AND node.
     */
    override fun visitEqualityExpressionReference(ctx: KerMLParser.EqualityExpressionReferenceContext): AstExpression =
        visitEqualityExpressionMember(ctx.equalityExpressionMember())

    override fun visitEqualityExpressionReference(ctx: SysMLParser.EqualityExpressionReferenceContext): AstExpression =
        visitEqualityExpressionMember(ctx.equalityExpressionMember())

    override fun visitEqualityExpressionMember(ctx: KerMLParser.EqualityExpressionMemberContext): AstExpression =
        visit(ctx.equalityExpression()) as AstExpression

    override fun visitEqualityExpressionMember(ctx: SysMLParser.EqualityExpressionMemberContext): AstExpression =
        visit(ctx.equalityExpression()) as AstExpression

    /**
     * The operator is taken from the token text by equalityOperator, and the right operand is a
     * classification expression. For example a == b == c becomes Equality(Equality(a, b), c) with
     * EQUAL as the operator at both levels.
     */
    override fun visitEqualOpClassExpr(ctx: KerMLParser.EqualOpClassExprContext): AstExpression =
        AstEqualityExpression(
            left = visit(ctx.equalityExpression()) as AstExpression,
            op = visitEqualityOperator(ctx.equalityOperator()),
            right = visit(ctx.classificationExpression()) as AstExpression,
        )

    override fun visitEqualOpClassExpr(ctx: SysMLParser.EqualOpClassExprContext): AstExpression =
        AstEqualityExpression(
            left = visit(ctx.equalityExpression()) as AstExpression,
            op = visitEqualityOperator(ctx.equalityOperator()),
            right = visit(ctx.classificationExpression()) as AstExpression,
        )

    /**
     * Builds expression nodes from both the KerML and the SysML parse trees. Each rule has one
     * overload per parser with the same body, so a change to one overload must be made to its twin as
     * well.
     */
  // =========================================================================
  // classExpression
  // =========================================================================

  override fun visitClassExpr(ctx: KerMLParser.ClassExprContext): AstExpression {
    // A classification alternative with no operator forwards its child unchanged.
    return visit(ctx.classificationExpression()) as AstExpression
  }
  override fun visitClassExpr(ctx: SysMLParser.ClassExprContext): AstExpression {
    return visit(ctx.classificationExpression()) as AstExpression
  }

  // =========================================================================
  // equalityExpression
  // =========================================================================

  override fun visitEqualityOperator(ctx: KerMLParser.EqualityOperatorContext): AstOperator {
    // ctx.text joins the texts of the rule's tokens without hidden whitespace, so the mapping
    // depends on the exact spelling: "===" gives IDENTITY and "==" gives EQUAL.
    return equalityOperator(ctx.text)
  }
  override fun visitEqualityOperator(ctx: SysMLParser.EqualityOperatorContext): AstOperator {
    return equalityOperator(ctx.text)
  }

  // =========================================================================
  // relationalExpression
  // =========================================================================

  override fun visitRelationalTestOp(ctx: KerMLParser.RelationalTestOpContext): AstExpression {
    // Classification test: the left operand is any relational expression, the operator comes from
    // the token text, and the right operand is a type name. For the text "istype", the node holds
    // ISTYPE with the type's qualified-name expression on the right.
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

  override fun visitSelfTestOp(ctx: KerMLParser.SelfTestOpContext): AstExpression {
    // The self form has no written left operand. visitSelfReferenceExpression returns a new
    // AstEmptyExpression, which becomes the left side of the typed expression.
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

  override fun visitMetadataTestOp(ctx: KerMLParser.MetadataTestOpContext): AstExpression {
    // The metadata test builds a plain binary node with DOUBLE_AT, not an AstTypedExpression. Its
    // left side is the element reference, which is a qualified-name expression.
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
    // The cast takes its left operand from the relational level and its right operand from a type
    // result member, which is built from the same qualified name as a type reference.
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
    // As with the self test, the cast's left side is an empty expression because the self form
    // names no operand.
    val left = visitSelfReferenceExpression(ctx.selfReferenceExpression())
    val right = visitTypeResultMember(ctx.typeResultMember())
    return AstCastExpression(left, right)
  }
  override fun visitSelfCastOp(ctx: SysMLParser.SelfCastOpContext): AstExpression {
    val left = visitSelfReferenceExpression(ctx.selfReferenceExpression())
    val right = visitTypeResultMember(ctx.typeResultMember())
    return AstCastExpression(left, right)
  }

  override fun visitMetadataCastOp(ctx: KerMLParser.MetadataCastOpContext): AstExpression {
    // The metadata cast uses AstMetaExpression instead of AstCastExpression, so metadata casts can
    // be told apart from ordinary casts in the tree.
    val left = visitMetadataReference(ctx.metadataReference())
    val right = visitTypeResultMember(ctx.typeResultMember())
    return AstMetaExpression(left, right)
  }
  override fun visitMetadataCastOp(ctx: SysMLParser.MetadataCastOpContext): AstExpression {
    val left = visitMetadataReference(ctx.metadataReference())
    val right = visitTypeResultMember(ctx.typeResultMember())
    return AstMetaExpression(left, right)
  }

  override fun visitRelationalSingle(ctx: KerMLParser.RelationalSingleContext): AstExpression {
    // A relational expression with no test or cast forwards its child.
    return visit(ctx.relationalExpression()) as AstExpression
  }
  override fun visitRelationalSingle(ctx: SysMLParser.RelationalSingleContext): AstExpression {
    return visit(ctx.relationalExpression()) as AstExpression
  }

  override fun visitClassificationTestOperator(ctx: KerMLParser.ClassificationTestOperatorContext): AstOperator {
    // The operator is chosen from the joined token text. Keywords other than "istype" and
    // "hastype" fall to the default in classificationTestOperator.
    return classificationTestOperator(ctx.text)
  }
  override fun visitClassificationTestOperator(ctx: SysMLParser.ClassificationTestOperatorContext): AstOperator {
    return classificationTestOperator(ctx.text)
  }

  override fun visitMetadataReference(ctx: KerMLParser.MetadataReferenceContext): AstExpression {
    // A metadata reference is an element reference, so it reduces to a qualified-name expression
    // without any resolve target being set here.
    return visitElementReferenceMember(ctx.elementReferenceMember())
  }
  override fun visitMetadataReference(ctx: SysMLParser.MetadataReferenceContext): AstExpression {
    return visitElementReferenceMember(ctx.elementReferenceMember())
  }

  // =========================================================================
  // typeReferenceMember
  // =========================================================================

  override fun visitTypeReferenceMember(ctx: KerMLParser.TypeReferenceMemberContext): AstExpression {
    // A type reference member, a type reference and a reference typing each unwrap one level. They
    // end in visitQualifiedName, so a type operand is an AstNameExpression.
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
    return visitQualifiedName(ctx.qualifiedName()) as AstExpression
  }
  override fun visitReferenceTyping(ctx: SysMLParser.ReferenceTypingContext): AstExpression {
    return visitQualifiedName(ctx.qualifiedName()) as AstExpression
  }

  override fun visitTypeResultMember(ctx: KerMLParser.TypeResultMemberContext): AstExpression {
    // A type result member reads the same type reference that a type reference member reads, so
    // casts and tests produce the same kind of right operand.
    return visitTypeReference(ctx.typeReference())
  }
  override fun visitTypeResultMember(ctx: SysMLParser.TypeResultMemberContext): AstExpression {
    return visitTypeReference(ctx.typeReference())
  }

  // =========================================================================
  // selfReferenceExpression
  // =========================================================================

  override fun visitSelfReferenceExpression(ctx: KerMLParser.SelfReferenceExpressionContext): AstExpression {
    // The self reference unwraps to an empty feature, and the empty feature is what produces a
    // node.
    return visitSelfReferenceMember(ctx.selfReferenceMember())
  }
  override fun visitSelfReferenceExpression(ctx: SysMLParser.SelfReferenceExpressionContext): AstExpression {
    return visitSelfReferenceMember(ctx.selfReferenceMember())
  }

    /**
     * Builds expression AST nodes from the KerML and SysML parse trees. Every rule has one overload
     * per parser with identical bodies, so a change to one must be mirrored in the other. The casts to
     * AstExpression throw ClassCastException if a child visitor returns another type.
     */
	// ==================== Expression Visitors ====================

	override fun visitSelfReferenceMember(ctx: KerMLParser.SelfReferenceMemberContext): AstExpression {
		return visitEmptyFeature(ctx.emptyFeature())
	}

	override fun visitSelfReferenceMember(ctx: SysMLParser.SelfReferenceMemberContext): AstExpression {
		return visitEmptyFeature(ctx.emptyFeature())
	}

	override fun visitEmptyFeature(ctx: KerMLParser.EmptyFeatureContext): AstExpression {
		// A new AstEmptyExpression is created on each call, so every self reference gets its own
		// node, passed through configureAst with the empty-feature ctx.
		return configureAst(AstEmptyExpression(), ctx)
	}

	override fun visitEmptyFeature(ctx: SysMLParser.EmptyFeatureContext): AstExpression {
		return configureAst(AstEmptyExpression(), ctx)
	}

	override fun visitRelationalOpRangeExpr(ctx: KerMLParser.RelationalOpRangeExprContext): AstExpression {
		// Relational comparison: the left side comes from the relational level and the right side
		// from the range level. Thus a < b < c nests as LT(LT(a, b), c), and the right side may
		// itself be a range node.
		val left = visit(ctx.relationalExpression()) as AstExpression
		// The operator is mapped from the token text, with GE as the default.
		val operator = visitRelationalOperator(ctx.relationalOperator())
		val right = visitRangeExpression(ctx.rangeExpression())
		return AstBinaryExpression(left, operator, right)
	}

	override fun visitRelationalOpRangeExpr(ctx: SysMLParser.RelationalOpRangeExprContext): AstExpression {
		val left = visit(ctx.relationalExpression()) as AstExpression
		val operator = visitRelationalOperator(ctx.relationalOperator())
		val right = visitRangeExpression(ctx.rangeExpression())
		return AstBinaryExpression(left, operator, right)
	}

	override fun visitRangeExpr(ctx: KerMLParser.RangeExprContext): AstExpression {
		// A range alternative with no comparison goes straight to the range rule.
		return visitRangeExpression(ctx.rangeExpression())
	}

	override fun visitRangeExpr(ctx: SysMLParser.RangeExprContext): AstExpression {
		return visitRangeExpression(ctx.rangeExpression())
	}

	override fun visitRelationalOperator(ctx: KerMLParser.RelationalOperatorContext): AstOperator {
		return relationalOperator(ctx.text)
	}

	override fun visitRelationalOperator(ctx: SysMLParser.RelationalOperatorContext): AstOperator {
		return relationalOperator(ctx.text)
	}

	override fun visitRangeExpression(ctx: KerMLParser.RangeExpressionContext): AstExpression {
		// The first additive operand is always built. When it is the only one it is returned
		// without a wrapper, so a single operand 3 yields just the literal 3. With two operands, 1
		// and 5 for example, the result is Range(1, 5). Any operand after the second is not read.
		val startExpression = visit(ctx.additiveExpression()[0]) as AstExpression // start of range
		return if (ctx.additiveExpression().size == 1) {
			startExpression
		} else {
			val endExpression = visit(ctx.additiveExpression()[1]) as AstExpression
			return AstRangeExpression(startExpression, endExpression)
		}
	}

	override fun visitRangeExpression(ctx: SysMLParser.RangeExpressionContext): AstExpression {
		val startExpression = visit(ctx.additiveExpression()[0]) as AstExpression // start of range
		return if (ctx.additiveExpression().size == 1) {
			startExpression
		} else {
			val endExpression = visit(ctx.additiveExpression()[1]) as AstExpression
			return AstRangeExpression(startExpression, endExpression)
		}
	}

	/**
	 * Additive: left-recursive on additiveExpression, with a multiplicative right side. So a - b +
	 * c gives PLUS(MINUS(a, b), c), and in a + b * c the product stays whole inside the right
	 * operand.
	 */
	override fun visitAdditiveOpMultiExpr(ctx: KerMLParser.AdditiveOpMultiExprContext): AstExpression {
		val additiveExpression = visit(ctx.additiveExpression()) as AstExpression
		val operator = visitAdditiveOperator(ctx.additiveOperator())
		val multiExpression = visit(ctx.multiplicativeExpression()) as AstExpression
		return AstBinaryExpression(additiveExpression, operator, multiExpression)
	}

	override fun visitAdditiveOpMultiExpr(ctx: SysMLParser.AdditiveOpMultiExprContext): AstExpression {
		val additiveExpression = visit(ctx.additiveExpression()) as AstExpression
		val operator = visitAdditiveOperator(ctx.additiveOperator())
		val multiExpression = visit(ctx.multiplicativeExpression()) as AstExpression
		return AstBinaryExpression(additiveExpression, operator, multiExpression)
	}

	override fun visitMultiExpr(ctx: KerMLParser.MultiExprContext): AstExpression {
		return visit(ctx.multiplicativeExpression()) as AstExpression
	}

	override fun visitMultiExpr(ctx: SysMLParser.MultiExprContext): AstExpression {
		return visit(ctx.multiplicativeExpression()) as AstExpression
	}

	override fun visitAdditiveOperator(ctx: KerMLParser.AdditiveOperatorContext): AstOperator {
		// Only "+" is tested. Any other text gives MINUS. The values come from the UnaryOp enum
		// but are stored as the operator of a binary node.
		return if (ctx.text == "+") {
			UnaryOp.PLUS
		} else {
			UnaryOp.MINUS
		}
	}

	override fun visitAdditiveOperator(ctx: SysMLParser.AdditiveOperatorContext): AstOperator {
		return if (ctx.text == "+") {
			UnaryOp.PLUS
		} else {
			UnaryOp.MINUS
		}
	}

	override fun visitMultiOpExponentExpr(ctx: KerMLParser.MultiOpExponentExprContext): AstExpression {
		// Multiplicative level: the right operand is an exponentiation expression, so in a * b **
		// c the power stays inside the right operand. A chain such as a * b / c nests to the left.
		val leftExpression = visit(ctx.multiplicativeExpression()) as AstExpression
		val operator = visitMultiplicativeOperator(ctx.multiplicativeOperator())
		// visitExponentiationExpression is called directly, not through visit, because the
		// exponentiation rule has no labelled alternatives to dispatch on.
		val exponentExpression = visitExponentiationExpression(ctx.exponentiationExpression())
		return AstBinaryExpression(leftExpression, operator, exponentExpression)
	}

	override fun visitMultiOpExponentExpr(ctx: SysMLParser.MultiOpExponentExprContext): AstExpression {
		val leftExpression = visit(ctx.multiplicativeExpression()) as AstExpression
		val operator = visitMultiplicativeOperator(ctx.multiplicativeOperator())
		val exponentExpression = visitExponentiationExpression(ctx.exponentiationExpression())
		return AstBinaryExpression(leftExpression, operator, exponentExpression)
	}

	override fun visitExponentExpr(ctx: KerMLParser.ExponentExprContext): AstExpression {
		return visitExponentiationExpression(ctx.exponentiationExpression())
	}

	override fun visitExponentExpr(ctx: SysMLParser.ExponentExprContext): AstExpression {
		return visitExponentiationExpression(ctx.exponentiationExpression())
	}

	override fun visitMultiplicativeOperator(ctx: KerMLParser.MultiplicativeOperatorContext): AstOperator {
		// The operator text is mapped by multiplicativeOperator, which returns PERCENT for
		// anything other than "*" and "/".
		return multiplicativeOperator(ctx.text)
	}

	override fun visitMultiplicativeOperator(ctx: SysMLParser.MultiplicativeOperatorContext): AstOperator {
		return multiplicativeOperator(ctx.text)
	}

	override fun visitExponentiationExpression(ctx: KerMLParser.ExponentiationExpressionContext): AstExpression {
		// The unary operand is built first. If no operator follows, it is returned as is;
		// otherwise the rest is visited recursively as another exponentiation.
		val leftExpression = visitUnaryExpression(ctx.unaryExpression())
		val operatorCtx = ctx.exponentiationOperator()
		if (operatorCtx == null) {
			return leftExpression
		} else {
			val operator = visitExponentiationOperator(operatorCtx)
			// Recursing on the right makes exponentiation right-associative: a ** b ** c becomes
			// DOUBLE_STAR(a, DOUBLE_STAR(b, c)) rather than nesting to the left like the other
			// binary levels.
			val rightExpression = visitExponentiationExpression(ctx.exponentiationExpression())
			return AstBinaryExpression(leftExpression, operator, rightExpression)
		}
	}

	override fun visitExponentiationExpression(ctx: SysMLParser.ExponentiationExpressionContext): AstExpression {
		val leftExpression = visitUnaryExpression(ctx.unaryExpression())
		val operatorCtx = ctx.exponentiationOperator()
		if (operatorCtx == null) {
			return leftExpression
		} else {
			val operator = visitExponentiationOperator(operatorCtx)
			val rightExpression = visitExponentiationExpression(ctx.exponentiationExpression())
			return AstBinaryExpression(leftExpression, operator, rightExpression)
		}
	}

	override fun visitExponentiationOperator(ctx: KerMLParser.ExponentiationOperatorContext): AstOperator {
		// "**" gives DOUBLE_STAR and any other text gives CARET.
		return if (ctx.text == "**") {
			BinaryOp.DOUBLE_STAR
		} else {
			BinaryOp.CARET
		}
	}

	override fun visitExponentiationOperator(ctx: SysMLParser.ExponentiationOperatorContext): AstOperator {
		return if (ctx.text == "**") {
			BinaryOp.DOUBLE_STAR
		} else {
			BinaryOp.CARET
		}
	}

    // Builds expression AST nodes from KerML and SysML parse contexts.
    override fun visitUnaryExpression(ctx: KerMLParser.UnaryExpressionContext): AstExpression {
        // The unary operator is optional. When it is absent, op is null and the extent expression
        // is returned without a wrapper, so x yields just x while -x yields Unary(MINUS, x).
        val op = ctx.unaryOperator()?.let { visitUnaryOperator(it) }
        val expr = visitExtentExpression(ctx.extentExpression())
        return if (op == null) {
            expr
        } else {
            configureAst(AstUnaryExpression(op, expr), ctx)
        }
    }

    override fun visitUnaryExpression(ctx: SysMLParser.UnaryExpressionContext): AstExpression {
        val op = ctx.unaryOperator()?.let { visitUnaryOperator(it) }
        // SysML twin: a unary node is built only when an operator token is present.
        val expr = visitExtentExpression(ctx.extentExpression())
        return if (op == null) {
            expr
        } else {
            configureAst(AstUnaryExpression(op, expr), ctx)
        }
    }

    override fun visitUnaryOperator(ctx: KerMLParser.UnaryOperatorContext): UnaryOp {
        // The operator text is mapped by unaryOperator, with NOT as its default.
        return unaryOperator(ctx.text)
    }

    override fun visitUnaryOperator(ctx: SysMLParser.UnaryOperatorContext): UnaryOp {
        return unaryOperator(ctx.text)
    }

    override fun visitExtentExpression(ctx: KerMLParser.ExtentExpressionContext): AstExpression {
        // When a type result member is present, the ALL extent form is chosen. The type's name
        // becomes the operand of a unary ALL node, and that node is returned at once. Only when
        // the member is absent is the primary expression visited.
        ctx.typeResultMember()?.let {
            val expr = visitTypeResultMember(it)
            configureAst(AstUnaryExpression(UnaryOp.ALL, expr), ctx)?.let { return it }
        }
        // With no type result member, the primary expression is dispatched by its labelled
        // alternative, such as a base expression or one of the suffix forms below.
        return visit(ctx.primaryExpression()) as AstExpression
    }

    override fun visitExtentExpression(ctx: SysMLParser.ExtentExpressionContext): AstExpression {
        ctx.typeResultMember()?.let {
            val expr = visitTypeResultMember(it)
            configureAst(AstUnaryExpression(UnaryOp.ALL, expr), ctx)?.let { return it }
        }
        return visit(ctx.primaryExpression()) as AstExpression
    }

    override fun visitPrimaryBaseExpr(ctx: KerMLParser.PrimaryBaseExprContext): AstExpression {
        // Primary expressions are left-recursive. Each suffix alternative below visits its inner
        // primaryExpression first, so suffixes written one after another nest with the earliest
        // innermost. For example, two index suffixes on a give Index(Index(a, i), j).
        return visitBaseExpression(ctx.baseExpression())
    }

    override fun visitPrimaryBaseExpr(ctx: SysMLParser.PrimaryBaseExprContext): AstExpression {
        return visitBaseExpression(ctx.baseExpression())
    }

    override fun visitBracketExpr(ctx: KerMLParser.BracketExprContext): AstExpression {
        // The bracket suffix's contents come from a sequence member. One value with no trailing
        // comma is that value's own node, while several values become a sequence node.
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val bracketralExpression = visitBracketExpression(ctx.bracketExpression())
        val ast = AstBracketExpressionImpl(expr, bracketralExpression)
        return configureAst(ast, ctx)
    }

    override fun visitBracketExpr(ctx: SysMLParser.BracketExprContext): AstExpression {
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val bracketralExpression = visitBracketExpression(ctx.bracketExpression())
        val ast = AstBracketExpressionImpl(expr, bracketralExpression)
        return configureAst(ast, ctx)
    }

    override fun visitIndexExpr(ctx: KerMLParser.IndexExprContext): AstExpression {
        val expr = visit(ctx.primaryExpression()) as AstExpression
        // The index suffix's contents follow the same single-versus-sequence rule as the bracket
        // suffix, because both reduce to visitSequenceExpressionMember.
        val indexExpression = visitIndexExpression(ctx.indexExpression())
        val ast = AstIndexExpressionImpl(expr, indexExpression)
        return configureAst(ast, ctx)
    }

    override fun visitIndexExpr(ctx: SysMLParser.IndexExprContext): AstExpression {
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val indexExpression = visitIndexExpression(ctx.indexExpression())
        val ast = AstIndexExpressionImpl(expr, indexExpression)
        return configureAst(ast, ctx)
    }

    override fun visitSequenceExpr(ctx: KerMLParser.SequenceExprContext): AstExpression {
        val expr = visit(ctx.primaryExpression()) as AstExpression
        // The sequence suffix wraps the preceding primary expression and the visited sequence
        // contents in an AstSequenceExpressionImpl.
        val sequenceExpression = visitSequenceExpression(ctx.sequenceExpression())
        val ast = AstSequenceExpressionImpl(expr, sequenceExpression)
        return configureAst(ast, ctx)
    }

    override fun visitSequenceExpr(ctx: SysMLParser.SequenceExprContext): AstExpression {
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val sequenceExpression = visitSequenceExpression(ctx.sequenceExpression())
        val ast = AstSequenceExpressionImpl(expr, sequenceExpression)
        return configureAst(ast, ctx)
    }

    override fun visitSelectExpr(ctx: KerMLParser.SelectExprContext): AstExpression {
        val expr = visit(ctx.primaryExpression()) as AstExpression
        // Select and collect suffixes read a body expression. That body becomes an
        // AstStatementExpression and is the second child of the select or collect node.
        val selectExpression = visitSelectExpression(ctx.selectExpression())
        val ast = AstSelectExpressionImpl(expr, selectExpression)
        return configureAst(ast, ctx)
    }

    override fun visitSelectExpr(ctx: SysMLParser.SelectExprContext): AstExpression {
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val selectExpression = visitSelectExpression(ctx.selectExpression())
        val ast = AstSelectExpressionImpl(expr, selectExpression)
        return configureAst(ast, ctx)
    }

    override fun visitCollectExpr(ctx: KerMLParser.CollectExprContext): AstExpression {
        val expr = visit(ctx.primaryExpression()) as AstExpression
        // The collect node takes the same two parts as select: the preceding primary expression
        // and a body statement.
        val collectExpression = visitCollectExpression(ctx.collectExpression())
        val ast = AstCollectExpressionImpl(expr, collectExpression)
        return configureAst(ast, ctx)
    }

    override fun visitCollectExpr(ctx: SysMLParser.CollectExprContext): AstExpression {
        val expr = visit(ctx.primaryExpression()) as AstExpression
        val collectExpression = visitCollectExpression(ctx.collectExpression())
        val ast = AstCollectExpressionImpl(expr, collectExpression)
        return configureAst(ast, ctx)
    }

    override fun visitFunctionOperationExpr(ctx: KerMLParser.FunctionOperationExprContext): AstExpression {
        // The receiver comes from the primary expression. The function operation supplies the
        // callee and one argument node, and the receiver is placed first in the argument list, so
        // the invocation always has exactly two arguments.
        val callee = visit(ctx.primaryExpression()) as AstExpression
        val result = visitFunctionOperationExpression(ctx.functionOperationExpression())
        // The invocation style comes from the result, which visitFunctionOperationExpression
        // always sets to ARROW.
        return AstInvocationExpressionImpl(result.callee, listOf(callee, result.arg), result.invocationStyle)
    }

    override fun visitFunctionOperationExpr(ctx: SysMLParser.FunctionOperationExprContext): AstExpression {
        val callee = visit(ctx.primaryExpression()) as AstExpression
        val result = visitFunctionOperationExpression(ctx.functionOperationExpression())
        return AstInvocationExpressionImpl(result.callee, listOf(callee, result.arg), result.invocationStyle)
    }

    // 将 KerML 与 SysML 解析树节点构建为 AST 表达式
    // ========== 特征链成员和基础表达式 (参考 metamodel: feature-chain-member, base-expression) ==========

    override fun visitFeatureChainPartExpr(ctx: KerMLParser.FeatureChainPartExprContext): AstExpression {
        // A feature chain part pairs the expression before it with the chained member and hands
        // that two-element list to buildFeatureChain together with this ctx.
        val source = visit(ctx.primaryExpression()) as AstExpression
        val part = visitFeatureChainPart(ctx.featureChainPart())
        return buildFeatureChain(listOf(source, part), ctx)
    }

    override fun visitFeatureChainPartExpr(ctx: SysMLParser.FeatureChainPartExprContext): AstExpression {
        val source = visit(ctx.primaryExpression()) as AstExpression
        val part = visitFeatureChainPart(ctx.featureChainPart())
        return buildFeatureChain(listOf(source, part), ctx)
    }

    override fun visitFeatureChainPart(ctx: KerMLParser.FeatureChainPartContext): AstExpression {
        // The chained member is either a qualified name or an owned feature chain, as decided in
        // visitFeatureChainMember.
        return visitFeatureChainMember(ctx.featureChainMember())
    }
    override fun visitFeatureChainPart(ctx: SysMLParser.FeatureChainPartContext): AstExpression {
        return visitFeatureChainMember(ctx.featureChainMember())
    }

    override fun visitBracketExpression(ctx: KerMLParser.BracketExpressionContext): AstExpression {
        // Bracket, index and sequence suffixes all reduce to visitSequenceExpressionMember, so the
        // rule that returns a single value unwrapped applies to each of them.
        return visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }
    override fun visitBracketExpression(ctx: SysMLParser.BracketExpressionContext): AstExpression {
        return visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }

    override fun visitIndexExpression(ctx: KerMLParser.IndexExpressionContext): AstExpression {
        return visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }
    override fun visitIndexExpression(ctx: SysMLParser.IndexExpressionContext): AstExpression {
        return visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }

    override fun visitSequenceExpression(ctx: KerMLParser.SequenceExpressionContext): AstExpression {
        return visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }
    override fun visitSequenceExpression(ctx: SysMLParser.SequenceExpressionContext): AstExpression {
        return visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }

    // ========== 集合操作表达式 (参考 metamodel: select, collect) ==========
    override fun visitSelectExpression(ctx: KerMLParser.SelectExpressionContext): AstExpression {
        // The body statement is wrapped as an AstStatementExpression by visitBodyExpression before
        // it is returned as the select argument.
        return visitBodyExpression(ctx.bodyExpression()) as AstExpression
    }
    override fun visitSelectExpression(ctx: SysMLParser.SelectExpressionContext): AstExpression {
        return visitBodyExpression(ctx.bodyExpression()) as AstExpression
    }

    override fun visitCollectExpression(ctx: KerMLParser.CollectExpressionContext): AstExpression {
        return visitBodyExpression(ctx.bodyExpression()) as AstExpression
    }
    override fun visitCollectExpression(ctx: SysMLParser.CollectExpressionContext): AstExpression {
        return visitBodyExpression(ctx.bodyExpression()) as AstExpression
    }

    // ========== 函数操作表达式 (参考 metamodel: function-operation, function-reference) ==========

    override fun visitFunctionOperationExpression(ctx: KerMLParser.FunctionOperationExpressionContext): FunctionOperationExpressionResult {
        // The callee is the qualified name from the reference typing. The argument node is built
        // from the operation body, and InvocationStyle.ARROW is fixed for every function
        // operation.
        val callee = visitReferenceTyping(ctx.referenceTyping())
        val arg = visitFunctionOperationBody(ctx.functionOperationBody())
        return FunctionOperationExpressionResult(callee, arg, InvocationStyle.ARROW)
    }
    override fun visitFunctionOperationExpression(ctx: SysMLParser.FunctionOperationExpressionContext): FunctionOperationExpressionResult {
        val callee = visitReferenceTyping(ctx.referenceTyping())
        val arg = visitFunctionOperationBody(ctx.functionOperationBody())
        return FunctionOperationExpressionResult(callee, arg, InvocationStyle.ARROW)
    }

    /**
     * The three body shapes are tried in order: a body expression first, then a function
     * reference, and the argument list last.
     */
    override fun visitFunctionOperationBody(ctx: KerMLParser.FunctionOperationBodyContext): AstExpression {
        // 可能是: bodyExpression | functionReferenceExpression | argumentList
        ctx.bodyExpression()?.let { return visitBodyExpression(it) }
        // The argument list is reached only when both earlier children are null. Its arguments are
        // wrapped in one AstArgumentListExpression, which becomes the second argument in
        // visitFunctionOperationExpr.
        ctx.functionReferenceExpression()?.let { return visitFunctionReferenceExpression(it) }
        // 从ArgumentListContext收集参数
        return AstArgumentListExpression(visitArgumentList(ctx.argumentList()))
    }
    override fun visitFunctionOperationBody(ctx: SysMLParser.FunctionOperationBodyContext): AstExpression {
        // 可能是: bodyExpression | functionReferenceExpression | argumentList
        ctx.bodyExpression()?.let { return visitBodyExpression(it) }
        // SysML twin, with the same order of body expression, function reference and argument
        // list.
        ctx.functionReferenceExpression()?.let { return visitFunctionReferenceExpression(it) }
        // 从ArgumentListContext收集参数
        return AstArgumentListExpression(visitArgumentList(ctx.argumentList()))
    }

    override fun visitFunctionReferenceExpression(ctx: KerMLParser.FunctionReferenceExpressionContext): AstExpression {
        // A function reference expression, member and reference each unwrap one level, and the
        // result is the referenced function's qualified-name expression.
        return visitFunctionReferenceMember(ctx.functionReferenceMember())
    }
    override fun visitFunctionReferenceExpression(ctx: SysMLParser.FunctionReferenceExpressionContext): AstExpression {
        return visitFunctionReferenceMember(ctx.functionReferenceMember())
    }

    override fun visitFunctionReferenceMember(ctx: KerMLParser.FunctionReferenceMemberContext): AstExpression {
        return visitFunctionReference(ctx.functionReference())
    }
    override fun visitFunctionReferenceMember(ctx: SysMLParser.FunctionReferenceMemberContext): AstExpression {
        return visitFunctionReference(ctx.functionReference())
    }

    override fun visitFunctionReference(ctx: KerMLParser.FunctionReferenceContext): AstExpression {
        // A function reference is a reference typing and so reduces to a qualified-name
        // expression, the same as a type reference.
        return visitReferenceTyping(ctx.referenceTyping())
    }

    override fun visitFunctionReference(ctx: SysMLParser.FunctionReferenceContext): AstExpression {
        return visitReferenceTyping(ctx.referenceTyping())
    }

    override fun visitFeatureChainMember(ctx: KerMLParser.FeatureChainMemberContext): AstExpression {
        // qualifiedName is checked first. When it is null the owned feature chain is visited
        // instead, so a member is never built from both children.
        val qualifiedName = ctx.qualifiedName()
        if (qualifiedName != null) {
            return visitQualifiedName(qualifiedName)
        }
        else {
            return visitOwnedFeatureChain(ctx.ownedFeatureChain())
        }
    }
    override fun visitFeatureChainMember(ctx: SysMLParser.FeatureChainMemberContext): AstExpression {
        val qualifiedName = ctx.qualifiedName()
        if (qualifiedName != null) {
            return visitQualifiedName(qualifiedName)
        }
        else {
            return visitOwnedFeatureChain(ctx.ownedFeatureChain())
        }
    }

    override fun visitOwnedFeatureChain(ctx: KerMLParser.OwnedFeatureChainContext): AstExpression {
        // An owned feature chain unwraps to a feature chain. Each chaining step there is marked
        // with the CHAINING resolve style before buildFeatureChain combines the steps.
        return visitFeatureChain(ctx.featureChain())
    }
    override fun visitOwnedFeatureChain(ctx: SysMLParser.OwnedFeatureChainContext): AstExpression {
        return visitFeatureChain(ctx.featureChain())
    }

    /**
     * The null alternative is tested before all the others and returns at once, so a null literal
     * never reaches the elvis chain below.
     */
    override fun visitBaseExpression(ctx: KerMLParser.BaseExpressionContext): AstExpression {
        // null表达式 - 最高优先级
        ctx.nullExpression()?.let { return visitNullExpression(it) }

        // The remaining children are tried in the order written, and the first non-null context
        // decides. The sequence member is the last resort, reached only when all six children
        // above it are null.
        return ctx.literalExpression()?.let { visitLiteralExpression(it) }
            ?: ctx.featureReferenceExpression()?.let { visitFeatureReferenceExpression(it) }
            ?: ctx.metadataAccessExpression()?.let { visitMetadataAccessExpression(it) }
            ?: ctx.invocationExpression()?.let { visitInvocationExpression(it) }
            ?: ctx.constructorExpression()?.let { visitConstructorExpression(it) }
            ?: ctx.bodyExpression()?.let { visitBodyExpression(it) }
            ?: visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }
    override fun visitBaseExpression(ctx: SysMLParser.BaseExpressionContext): AstExpression {
        // null表达式 - 最高优先级
        ctx.nullExpression()?.let { return visitNullExpression(it) }

        // SysML twin of the base-expression selection, with literal, feature reference, metadata
        // access, invocation, constructor, body and then sequence member.
        return ctx.literalExpression()?.let { visitLiteralExpression(it) }
            ?: ctx.featureReferenceExpression()?.let { visitFeatureReferenceExpression(it) }
            ?: ctx.metadataAccessExpression()?.let { visitMetadataAccessExpression(it) }
            ?: ctx.invocationExpression()?.let { visitInvocationExpression(it) }
            ?: ctx.constructorExpression()?.let { visitConstructorExpression(it) }
            ?: ctx.bodyExpression()?.let { visitBodyExpression(it) }
            ?: visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }

    /* **************** BodyExpressionMember **************** */
    override fun visitBodyExpression(ctx: KerMLParser.BodyExpressionContext): AstStatementExpression {
        // The statement inside the body comes from the language-specific visitor. It is wrapped in
        // an AstStatementExpression so that it can be used where an expression is expected.
        return configureAst(
            AstStatementExpression(visitExpressionBodyMember(ctx.expressionBodyMember())), ctx
        )
    }

    override fun visitBodyExpression(ctx: SysMLParser.BodyExpressionContext): AstStatementExpression {
        return configureAst(
            AstStatementExpression(visitExpressionBodyMember(ctx.expressionBodyMember())), ctx
        )
    }

    override fun visitExpressionBodyMember(ctx: KerMLParser.ExpressionBodyMemberContext): AstStatement {
        // Statement building is delegated to the KerML visitor given at construction.
        // requireNotNull throws IllegalArgumentException when that visitor is null, so such a
        // builder fails on any KerML body expression.
        return requireNotNull(kerMLVisitor).visitExpressionBodyMember(ctx)
    }

    override fun visitExpressionBodyMember(ctx: SysMLParser.ExpressionBodyMemberContext): AstStatement {
        // The SysML body statement needs sysMLVisitor; a null one makes requireNotNull throw
        // IllegalArgumentException.
        return requireNotNull(sysMLVisitor).visitExpressionBodyMember(ctx)
    }

    override fun visitBodyParameterMember(ctx: KerMLParser.BodyParameterMemberContext): AstExpression {
        // The body parameter's name is built by visitName, with apostrophes removed for the
        // unrestricted form, and is wrapped as an in-parameter expression.
        return AstInParameterExpression(visitBodyParameter(ctx.bodyParameter()))
    }
    override fun visitBodyParameterMember(ctx: SysMLParser.BodyParameterMemberContext): AstExpression {
        return AstInParameterExpression(visitBodyParameter(ctx.bodyParameter()))
    }

    override fun visitBodyParameter(ctx: KerMLParser.BodyParameterContext): AstName {
        // The parameter's name is a simple name built from the name context, with no
        // qualification.
        return visitName(ctx.name())
    }

    override fun visitBodyParameter(ctx: SysMLParser.BodyParameterContext): AstName {
        return visitName(ctx.name())
    }

    /* **************** SequenceExpressionMember **************** */
    override fun visitSequenceExpressionMember(ctx: KerMLParser.SequenceExpressionMemberContext): AstExpression {
        // Each owned expression is built in source order. lastComma is the flag that isBoolean
        // derives from the context's lastComma field. With one expression and the flag false, that
        // expression's own node is returned, so x yields x. With two or more expressions, or one
        // expression and the flag true, a sequence node holds the list and the flag. With no
        // expressions the size is 0, so an empty sequence node is built.
        val astExpressions = ctx.ownedExpression().map { e -> visitOwnedExpression(e) }
        val lastComma = ctx.lastComma.isBoolean()
        // sequence expression must contains two or more Expressions or ends with `,`
        return if (astExpressions.size == 1 && !lastComma) {
            configureAst(astExpressions.single(), ctx)
        } else {
            configureAst(AstSequenceMemberExpressionImpl(astExpressions, lastComma), ctx)
        }
    }

    override fun visitSequenceExpressionMember(ctx: SysMLParser.SequenceExpressionMemberContext): AstExpression {
        val astExpressions = ctx.ownedExpression().map { e -> visitOwnedExpression(e) }
        // Same flag as in the KerML overload, taken from the SysML context's lastComma field.
        val lastComma = ctx.lastComma.isBoolean()
        return if (astExpressions.size == 1 && !lastComma) {
            configureAst(astExpressions.single(), ctx)
        } else {
            configureAst(AstSequenceMemberExpressionImpl(astExpressions, lastComma), ctx)
        }
    }

    /* **************** FeatureReferenceExpressionMember **************** */
    override fun visitFeatureReferenceExpression(ctx: KerMLParser.FeatureReferenceExpressionContext): AstExpression {
        // A feature reference expression unwraps to its member, and the member is where the
        // resolve target is set.
        return visitFeatureReferenceMember(ctx.featureReferenceMember())
    }

    override fun visitFeatureReferenceExpression(ctx: SysMLParser.FeatureReferenceExpressionContext): AstExpression {
        return visitFeatureReferenceMember(ctx.featureReferenceMember())
    }

    override fun visitFeatureReferenceMember(ctx: KerMLParser.FeatureReferenceMemberContext): AstExpression {
        // This marks the name for resolution as a feature-reference expression. visitQualifiedName
        // creates a new node on every call, so setting resolveTarget here affects only this
        // reference.
        return visitQualifiedName(ctx.qualifiedName()).apply {
            resolveTarget = ResolveTarget.FEATURE_REFERENCE_EXPRESSION
        }
    }

    override fun visitFeatureReferenceMember(ctx: SysMLParser.FeatureReferenceMemberContext): AstExpression {
        return visitQualifiedName(ctx.qualifiedName()).apply {
            resolveTarget = ResolveTarget.FEATURE_REFERENCE_EXPRESSION
        }
    }

    /* **************** MetadataAccessExpression **************** */
    override fun visitMetadataAccessExpression(ctx: KerMLParser.MetadataAccessExpressionContext): AstExpression {
        // Metadata access reduces to an element reference, that is, a qualified name with no
        // resolve target set.
        return visitElementReferenceMember(ctx.elementReferenceMember())
    }

    override fun visitMetadataAccessExpression(ctx: SysMLParser.MetadataAccessExpressionContext): AstExpression {
        return visitElementReferenceMember(ctx.elementReferenceMember())
    }

    override fun visitElementReferenceMember(ctx: KerMLParser.ElementReferenceMemberContext): AstExpression {
        // Unlike feature references, invocations and constructors, an element reference keeps
        // whatever resolve target visitQualifiedName leaves on the node.
        return visitQualifiedName(ctx.qualifiedName())
    }

    override fun visitElementReferenceMember(ctx: SysMLParser.ElementReferenceMemberContext): AstExpression {
        return visitQualifiedName(ctx.qualifiedName())
    }

    override fun visitInvocationExpression(ctx: KerMLParser.InvocationExpressionContext): AstExpression {
        // The invoked name may be a qualified name or a feature chain. Its resolveTarget is set to
        // INVOCATION before the arguments are built.
        val invocationName = visitInstantiatedTypeMember(ctx.instantiatedTypeMember())
        invocationName.resolveTarget = ResolveTarget.INVOCATION
        // let only passes the argument list context on. visitArgumentList returns an empty list
        // when no positional-or-named child is present, so a call with no arguments gets an empty
        // argument list.
        val arguments = ctx.argumentList().let {
            visitArgumentList(it)
        }
        return configureAst(
            AstInvocationExpressionImpl(invocationName, arguments),
            ctx
        )
    }

    override fun visitInvocationExpression(ctx: SysMLParser.InvocationExpressionContext): AstExpression {
        val invocationName = visitInstantiatedTypeMember(ctx.instantiatedTypeMember())
        // SysML twin: the instantiated type is tagged INVOCATION on the node that
        // visitInstantiatedTypeMember returned.
        invocationName.resolveTarget = ResolveTarget.INVOCATION
        val arguments = ctx.argumentList().let {
            visitArgumentList(it)
        }
        return configureAst(
            AstInvocationExpressionImpl(invocationName, arguments),
            ctx
        )
    }

    override fun visitConstructorExpression(ctx: KerMLParser.ConstructorExpressionContext): AstExpression {
        // Constructor: the instantiated type is tagged CONSTRUCTOR, and the arguments come from
        // the constructor result member's argument list.
        return configureAst(
            AstConstructorExpressionImpl(
                callee = visitInstantiatedTypeMember(ctx.instantiatedTypeMember()).apply {
                    resolveTarget = ResolveTarget.CONSTRUCTOR
                },
                args = visitConstructorResultMember(ctx.constructorResultMember())
            ),
            ctx
        )
    }

    override fun visitConstructorExpression(ctx: SysMLParser.ConstructorExpressionContext): AstExpression {
        return configureAst(
            AstConstructorExpressionImpl(
                callee = visitInstantiatedTypeMember(ctx.instantiatedTypeMember()).apply {
                    resolveTarget = ResolveTarget.CONSTRUCTOR
                },
                args = visitConstructorResultMember(ctx.constructorResultMember())
            ),
            ctx
        )
    }

    override fun visitConstructorResultMember(ctx: KerMLParser.ConstructorResultMemberContext): List<AstArgumentExpression> {
        // The constructor result member and the constructor result each unwrap one level to the
        // argument list, which may be empty.
        return visitConstructorResult(ctx.constructorResult())
    }

    override fun visitConstructorResultMember(ctx: SysMLParser.ConstructorResultMemberContext): List<AstArgumentExpression> {
        return visitConstructorResult(ctx.constructorResult())
    }

    override fun visitConstructorResult(ctx: KerMLParser.ConstructorResultContext): List<AstArgumentExpression> {
        return visitArgumentList(ctx.argumentList())
    }

    override fun visitConstructorResult(ctx: SysMLParser.ConstructorResultContext): List<AstArgumentExpression> {
        return visitArgumentList(ctx.argumentList())
    }

    /**
     * Every override narrows the visitor's Any result to a concrete type, such as AstExpression or a
     * list of arguments. Callers that get Any back must cast it. The KerML and SysML overloads below
     * mirror each other rule by rule, so a change to one must be made to both.
     */
    // Kernel Modeling Language

    /* InstantiatedTypeMember:
     * qualifiedName | ownedFeatureChain
     */
    @Suppress("ktlint")
    override fun visitInstantiatedTypeMember(ctx: KerMLParser.InstantiatedTypeMemberContext): AstExpression {
        // qualifiedName is preferred. Only when it is null is the owned feature chain visited, and
        // that chain is built from steps marked CHAINING.
        ctx.qualifiedName()?.let { return visitQualifiedName(it) }
        return visitOwnedFeatureChain(ctx.ownedFeatureChain())
    }

    /* FeatureChain:
     * ownedFeatureChaining*
     */
    override fun visitFeatureChain(ctx: KerMLParser.FeatureChainContext): AstExpression =
        buildFeatureChain(
            ctx.ownedFeatureChaining().map { visitOwnedFeatureChaining(it) },
            ctx,
        )

    /* OwnedFeatureChaining:
     * qualifiedName, resolved as a chaining step
     */
    override fun visitOwnedFeatureChaining(ctx: KerMLParser.OwnedFeatureChainingContext): AstExpression =
        visitQualifiedName(ctx.qualifiedName()).also { it.resolveStyle = ResolveStyle.CHAINING }

    // ArgumentList:  positionalOrNamedArgumentList?
    override fun visitArgumentList(ctx: KerMLParser.ArgumentListContext): List<AstArgumentExpression> = ctx.positionalOrNamedArgumentList()?.let { visitPositionalOrNamedArgumentList(it) } ?: listOf()

    /* PositionalOrNamedArgumentList:
     * positionalArgumentList | namedArgumentList
     */
    override fun visitPositionalOrNamedArgumentList(ctx: KerMLParser.PositionalOrNamedArgumentListContext): List<AstArgumentExpression> {
        // Positional arguments are checked first. When that child is null the named list is
        // visited, so the returned list holds only positional or only named arguments.
        ctx.positionalArgumentList()?.let { return visitPositionalArgumentList(it) }
        return visitNamedArgumentList(ctx.namedArgumentList())
    }

    // PositionalArgumentList  argumentMember*
    override fun visitPositionalArgumentList(ctx: KerMLParser.PositionalArgumentListContext): List<AstArgumentExpression> = ctx.argumentMember().map { visitArgumentMember(it) }

    // ArgumentMember  argument
    override fun visitArgumentMember(ctx: KerMLParser.ArgumentMemberContext): AstArgumentExpression = visitArgument(ctx.argument())

    // Argument  argumentValue
    override fun visitArgument(ctx: KerMLParser.ArgumentContext): AstArgumentExpression = configureAst(AstPositionalArgumentExpression(visitArgumentValue(ctx.argumentValue())), ctx)

    /* NamedArgumentList:
     * namedArgumentMember*
     */
    override fun visitNamedArgumentList(ctx: KerMLParser.NamedArgumentListContext): List<AstArgumentExpression> = ctx.namedArgumentMember().map { visitNamedArgumentMember(it) }

    // NamedArgumentMember  namedArgument
    override fun visitNamedArgumentMember(ctx: KerMLParser.NamedArgumentMemberContext): AstArgumentExpression = visitNamedArgument(ctx.namedArgument())

    /* NamedArgument:
     * parameterRedefinition  argumentValue
     */
    override fun visitNamedArgument(ctx: KerMLParser.NamedArgumentContext): AstArgumentExpression =
        configureAst(
            astNode = AstNamedArgumentExpression(
                parameter = visitParameterRedefinition(ctx.parameterRedefinition()),
                value = visitArgumentValue(ctx.argumentValue()),
            ),
            ctx = ctx,
        )

    // ParameterRedefinition  qualifiedName
    override fun visitParameterRedefinition(ctx: KerMLParser.ParameterRedefinitionContext) = visitQualifiedName(ctx.qualifiedName())

    // ArgumentValue  ownedExpression
    override fun visitArgumentValue(ctx: KerMLParser.ArgumentValueContext): AstExpression = visitOwnedExpression(ctx.ownedExpression())

    // NullExpression
    override fun visitNullExpression(ctx: KerMLParser.NullExpressionContext): AstNullExpression = configureAst(AstNullExpressionImpl(), ctx)

    // System Modeling Language

    /* InstantiatedTypeMember:
     * qualifiedName | ownedFeatureChain
     */
    @Suppress("ktlint")
    override fun visitInstantiatedTypeMember(ctx: SysMLParser.InstantiatedTypeMemberContext): AstExpression {
        // SysML version: the qualified name wins when present, and otherwise the owned feature
        // chain is built.
        ctx.qualifiedName()?.let { return visitQualifiedName(it) }
        return visitOwnedFeatureChain(ctx.ownedFeatureChain())
    }

    /* FeatureChain:
     * ownedFeatureChaining*
     */
    override fun visitFeatureChain(ctx: SysMLParser.FeatureChainContext): AstExpression =
        buildFeatureChain(
            ctx.ownedFeatureChaining().map { visitOwnedFeatureChaining(it) },
            ctx,
        )

    /* OwnedFeatureChaining:
     * qualifiedName, resolved as a chaining step
     */
    override fun visitOwnedFeatureChaining(ctx: SysMLParser.OwnedFeatureChainingContext): AstExpression =
        visitQualifiedName(ctx.qualifiedName()).also { it.resolveStyle = ResolveStyle.CHAINING }

    // ArgumentList:  positionalOrNamedArgumentList?
    override fun visitArgumentList(ctx: SysMLParser.ArgumentListContext): List<AstArgumentExpression> = ctx.positionalOrNamedArgumentList()?.let { visitPositionalOrNamedArgumentList(it) } ?: listOf()

    /* PositionalOrNamedArgumentList:
     * positionalArgumentList | namedArgumentList
     */
    override fun visitPositionalOrNamedArgumentList(ctx: SysMLParser.PositionalOrNamedArgumentListContext): List<AstArgumentExpression> {
        // The positional list takes priority; the named list is read only when the positional
        // child is null.
        ctx.positionalArgumentList()?.let { return visitPositionalArgumentList(it) }
        return visitNamedArgumentList(ctx.namedArgumentList())
    }

    // PositionalArgumentList  argumentMember*
    override fun visitPositionalArgumentList(ctx: SysMLParser.PositionalArgumentListContext): List<AstArgumentExpression> = ctx.argumentMember().map { visitArgumentMember(it) }

    // ArgumentMember  argument
    override fun visitArgumentMember(ctx: SysMLParser.ArgumentMemberContext): AstArgumentExpression = visitArgument(ctx.argument())

    // Argument  argumentValue
    override fun visitArgument(ctx: SysMLParser.ArgumentContext): AstArgumentExpression = configureAst(AstPositionalArgumentExpression(visitArgumentValue(ctx.argumentValue())), ctx)

    /* NamedArgumentList:
     * namedArgumentMember*
     */
    override fun visitNamedArgumentList(ctx: SysMLParser.NamedArgumentListContext): List<AstArgumentExpression> = ctx.namedArgumentMember().map { visitNamedArgumentMember(it!!) }

    // NamedArgumentMember  namedArgument
    override fun visitNamedArgumentMember(ctx: SysMLParser.NamedArgumentMemberContext): AstArgumentExpression = visitNamedArgument(ctx.namedArgument())

    /* NamedArgument:
     * parameterRedefinition  argumentValue
     */
    override fun visitNamedArgument(ctx: SysMLParser.NamedArgumentContext): AstArgumentExpression =
        configureAst(
            astNode = AstNamedArgumentExpression(
                parameter = visitParameterRedefinition(ctx.parameterRedefinition()),
                value = visitArgumentValue(ctx.argumentValue()),
            ),
            ctx = ctx,
        )

    // ParameterRedefinition  qualifiedName
    override fun visitParameterRedefinition(ctx: SysMLParser.ParameterRedefinitionContext) = visitQualifiedName(ctx.qualifiedName())

    // ArgumentValue  ownedExpression
    override fun visitArgumentValue(ctx: SysMLParser.ArgumentValueContext): AstExpression = visitOwnedExpression(ctx.ownedExpression())

    // NullExpression
    override fun visitNullExpression(ctx: SysMLParser.NullExpressionContext): AstNullExpression = configureAst(AstNullExpressionImpl(), ctx)

    /**
     * Every grammar rule is handled twice, once for KerML and once for SysML contexts, with identical
     * bodies. A change to one overload belongs in its twin too.
     */
    // Tries the literal kinds in order; infinity is the remaining case.
    override fun visitLiteralExpression(ctx: KerMLParser.LiteralExpressionContext): AstExpression =
        ctx.literalBoolean()?.let { visitLiteralBoolean(it) }
            ?: ctx.literalString()?.let { visitLiteralString(it) }
            ?: ctx.literalInteger()?.let { visitLiteralInteger(it) }
            ?: ctx.literalReal()?.let { visitLiteralReal(it) }
            ?: visitLiteralInfinity(ctx.literalInfinity())

    /**
     * An integer literal is tested before a real one, so the parser's child context decides which
     * of the two applies, not the text.
     */
    override fun visitLiteralExpression(ctx: SysMLParser.LiteralExpressionContext): AstExpression =
        ctx.literalBoolean()?.let { visitLiteralBoolean(it) }
            ?: ctx.literalString()?.let { visitLiteralString(it) }
            ?: ctx.literalInteger()?.let { visitLiteralInteger(it) }
            ?: ctx.literalReal()?.let { visitLiteralReal(it) }
            ?: visitLiteralInfinity(ctx.literalInfinity())

    /**
     * toBoolean ignores case and returns true only for the text "true"; any other text gives
     * false.
     */
    override fun visitLiteralBoolean(ctx: KerMLParser.LiteralBooleanContext): AstLiteralBoolean =
        configureAst(AstLiteralBooleanImpl(ctx.text.toBoolean()), ctx)

    override fun visitLiteralBoolean(ctx: SysMLParser.LiteralBooleanContext): AstLiteralBoolean =
        configureAst(AstLiteralBooleanImpl(ctx.text.toBoolean()), ctx)

    /**
     * The token's raw text is stored as it is; no unescaping or quote removal is done here.
     */
    override fun visitLiteralString(ctx: KerMLParser.LiteralStringContext): AstLiteralString =
        configureAst(AstLiteralStringImpl(ctx.text), ctx)

    override fun visitLiteralString(ctx: SysMLParser.LiteralStringContext): AstLiteralString =
        configureAst(AstLiteralStringImpl(ctx.text), ctx)

    /**
     * toInt parses a signed 32-bit value. Text outside that range throws NumberFormatException, so
     * 2147483647 succeeds and 2147483648 fails.
     */
    override fun visitLiteralInteger(ctx: KerMLParser.LiteralIntegerContext): AstLiteralInteger =
        configureAst(AstLiteralIntegerImpl(ctx.text.toInt()), ctx)

    override fun visitLiteralInteger(ctx: SysMLParser.LiteralIntegerContext): AstLiteralInteger =
        configureAst(AstLiteralIntegerImpl(ctx.text.toInt()), ctx)

    override fun visitLiteralReal(ctx: KerMLParser.LiteralRealContext): AstLiteralRational =
        configureAst(AstLiteralRationalImpl(ctx.text.toDouble()), ctx)

    override fun visitLiteralReal(ctx: SysMLParser.LiteralRealContext): AstLiteralRational =
        configureAst(AstLiteralRationalImpl(ctx.text.toDouble()), ctx)

    /**
     * An infinity literal carries no value; the node's type alone records it.
     */
    override fun visitLiteralInfinity(ctx: KerMLParser.LiteralInfinityContext): AstLiteralInfinity =
        configureAst(AstLiteralInfinityImpl(), ctx)

    override fun visitLiteralInfinity(ctx: SysMLParser.LiteralInfinityContext): AstLiteralInfinity =
        configureAst(AstLiteralInfinityImpl(), ctx)

    // Falls back to a random UUID when no id is given.
    override fun visitElementId(ctx: KerMLParser.ElementIdContext?): AstSimpleName =
        configureAst(AstSimpleName(ctx?.uuid?.text ?: UUID.randomUUID().toString()), ctx)

    /**
     * With a null ctx the name is a new random UUID string, so repeated calls give different
     * names. configureAst receives the null ctx too.
     */
    override fun visitElementId(ctx: SysMLParser.ElementIdContext?): AstSimpleName =
        configureAst(AstSimpleName(ctx?.uuid?.text ?: UUID.randomUUID().toString()), ctx)

    override fun visitName(ctx: KerMLParser.NameContext): AstSimpleName {
        // A non-null UNRESTRICTED_NAME token marks the quoted form. replace removes every
        // apostrophe in the text, so 'my part' becomes my part. The isUnrestricted flag is kept on
        // the AstSimpleName.
        val isUnrestricted = ctx.UNRESTRICTED_NAME() != null
        val name = if (isUnrestricted) {
            ctx.text.replace("'", "")
        } else {
            ctx.text
        }
        return configureAst(AstSimpleName(name, isUnrestricted), ctx)
    }

    override fun visitName(ctx: SysMLParser.NameContext): AstSimpleName {
        // SysML twin: apostrophes are removed only when the unrestricted token is present; other
        // names keep their text unchanged.
        val isUnrestricted = ctx.UNRESTRICTED_NAME() != null
        val name = if (isUnrestricted) {
            ctx.text.replace("'", "")
        } else {
            ctx.text
        }
        return configureAst(AstSimpleName(name, isUnrestricted), ctx)
    }

    override fun visitQualification(ctx: KerMLParser.QualificationContext): AstName {
        // Each name in the qualification is built by visitName, and AstNameFactory joins the list
        // with DOUBLE_COLON, so the names A and B give a name for A::B.
        val names = ctx.name().map { visitName(it) }
        return configureAst(
            AstNameFactory.fromSimpleNames(names, AccessOperator.DOUBLE_COLON),
            ctx
        )
    }

    override fun visitQualification(ctx: SysMLParser.QualificationContext): AstName {
        val names = ctx.name().map { visitName(it) }
        return configureAst(
            AstNameFactory.fromSimpleNames(names, AccessOperator.DOUBLE_COLON),
            ctx
        )
    }

    override fun visitQualifiedName(ctx: KerMLParser.QualifiedNameContext): AstNameExpression {
        // The optional qualification is built first. Without it, the result wraps only the simple
        // name. With it, an AstQualifiedName joins the qualifier and the final name by
        // DOUBLE_COLON, so for A::B::c the qualifier holds A and B and the final name is c.
        val qualification = ctx.qualification()?.let { visitQualification(it) }
        val name = visitName(ctx.name())
        return if (qualification == null) {
            configureAst(AstNameExpression(name), ctx)
        } else {
            configureAst(
                AstNameExpression(AstQualifiedName(qualification, name, AccessOperator.DOUBLE_COLON)),
                ctx
            )
        }
    }

    override fun visitQualifiedName(ctx: SysMLParser.QualifiedNameContext): AstNameExpression {
        // SysML twin: a qualification is present only when the name has a prefix, and a missing
        // prefix gives an AstNameExpression over the simple name.
        val qualification = ctx.qualification()?.let { visitQualification(it) }
        val name = visitName(ctx.name())
        return if (qualification == null) {
            configureAst(AstNameExpression(name), ctx)
        } else {
            configureAst(
                AstNameExpression(AstQualifiedName(qualification, name, AccessOperator.DOUBLE_COLON)),
                ctx
            )
        }
    }

    /**
     * Matches the exact token text. Any text other than the three listed maps to NOT_IDENTITY, so
     * text that is not recognised is never rejected.
     */
    private fun equalityOperator(text: String): AstOperator =
        when (text) {
            "==" -> BinaryOp.EQUAL
            "!=" -> BinaryOp.NOT_EQUAL
            "===" -> BinaryOp.IDENTITY
            else -> BinaryOp.NOT_IDENTITY
        }

    /**
     * "istype" and "hastype" are matched as keywords, and all other text gives AT.
     */
    private fun classificationTestOperator(text: String): AstOperator =
        when (text) {
            "istype" -> BinaryOp.ISTYPE
            "hastype" -> BinaryOp.HASTYPE
            else -> BinaryOp.AT
        }

    /**
     * Three comparisons are matched explicitly, and all other text gives GE, so ">=" relies on
     * this default branch.
     */
    private fun relationalOperator(text: String): AstOperator =
        when (text) {
            "<" -> BinaryOp.LT
            ">" -> BinaryOp.GT
            "<=" -> BinaryOp.LE
            else -> BinaryOp.GE
        }

    /**
     * "*" and "/" are matched, and all other text gives PERCENT.
     */
    private fun multiplicativeOperator(text: String): AstOperator =
        when (text) {
            "*" -> BinaryOp.STAR
            "/" -> BinaryOp.SLASH
            else -> BinaryOp.PERCENT
        }

    /**
     * The plus, minus and tilde symbols are matched exactly, and NOT covers every other text,
     * including any keyword spelling.
     */
    private fun unaryOperator(text: String): UnaryOp =
        when (text) {
            "+" -> UnaryOp.PLUS
            "-" -> UnaryOp.MINUS
            "~" -> UnaryOp.TILDE
            else -> UnaryOp.NOT
        }
}
