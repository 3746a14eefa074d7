package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstFeatureImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done

@Suppress("UNCHECKED_CAST")
class KerMLBaseAstBuilderVisitor(
    private val expressionVisitor: ExpressionAstBuilderVisitor,
) : AbstractBaseAstBuilderVisitor<Any>(), KerMLVisitor<Any> {

    @Done
    override fun visitMetadataBodyFeature(ctx: KerMLParser.MetadataBodyFeatureContext): AstDeclNode = ctx.run {
        // All child rules are visited first, in source order, and only then is the feature node
        // built and configured against ctx.
        val ownedRedefinition = visitOwnedRedefinition(ownedRedefinition())
        // 特征的具体化部分
        val specialization =
            featureSpecializationPart()?.let { visit(it) } as? FeatureSpecializationPartResult ?: FeatureSpecializationPartResult()

        val valueExpression = visitValuePart(valuePart())
        val body = visitMetadataBody(metadataBody())

        configureAst(AstFeatureImpl().apply {
            // The owned redefinition always comes first, ahead of the specialization's references;
            // with redefinition R and specialization references [A, B] the list is [R, A, B].
            declaration = AstDeclaration(
                multiplicityRange = specialization.multiplicityPartResult?.multiplicityRange,
                references = listOf(ownedRedefinition) + specialization.references,
            ).apply {
                // The element id is optional. Without it, the identification from the
                // AstDeclaration constructor is kept as it is.
                elementId()?.run {
                    val elementName = visitElementId(this)
                    // The new identification copies the declaration name and short name from the
                    // current one and adds the element name. It is configured against the
                    // elementId context, not the whole feature context.
                    val id = configureAst(
                        AstIdentification(identification.declarationName, identification.shortName, elementName),
                        this
                    ) as AstIdentification
                    // The current identification is read above before this replaces it, so the
                    // names carry over.
                    identification = id
                }
            }
            // The `this.` is required: unqualified, the name resolves to the local val above
            // rather than the receiver's property, so the line would try to reassign that val and
            // not compile.
            this.valueExpression = valueExpression
            // visitMetadataBody must return an AstStatement here, or the cast throws
            // ClassCastException.
            this.body = body as AstStatement
        }, ctx) as AstDeclNode
    }

    /**
     * A member only wraps one metadata body feature, so it yields the same node as that feature.
     */
    @Done
    override fun visitMetadataBodyFeatureMember(ctx: KerMLParser.MetadataBodyFeatureMemberContext): AstDeclNode =
        ctx.run {
            visitMetadataBodyFeature(metadataBodyFeature())
        }

    /**
     * An expression body is built as its function body part, so it has the statement type and no
     * node of its own.
     */
    @Done
    override fun visitExpressionBody(ctx: KerMLParser.ExpressionBodyContext): AstStatement = ctx.run {
        visitFunctionBodyPart(functionBodyPart())
    }

    /**
     * From here on every method only forwards to expressionVisitor. Any change to expression
     * handling belongs there, not in these overrides.
     */
    @Done
    override fun visitOwnedExpressionMember(ctx: KerMLParser.OwnedExpressionMemberContext): AstExpression =
        expressionVisitor.visitOwnedExpressionMember(ctx)

    @Done
    override fun visitOwnedExpression(ctx: KerMLParser.OwnedExpressionContext): AstExpression =
        expressionVisitor.visitOwnedExpression(ctx)

    @Done
    override fun visitOwnedExpressionReference(ctx: KerMLParser.OwnedExpressionReferenceContext): AstExpression =
        expressionVisitor.visitOwnedExpressionReference(ctx)

    @Done
    override fun visitConditionalExpression(ctx: KerMLParser.ConditionalExpressionContext): AstExpression =
        expressionVisitor.visitConditionalExpression(ctx)

    /**
     * Unlike its neighbours, this keeps the narrower AstBinaryExpression return type of the
     * delegate.
     */
    @Done
    override fun visitNullCoalescingOpExpr(ctx: KerMLParser.NullCoalescingOpExprContext): AstBinaryExpression =
        expressionVisitor.visitNullCoalescingOpExpr(ctx)

    @Done
    override fun visitImpliesExpr(ctx: KerMLParser.ImpliesExprContext): AstExpression =
        expressionVisitor.visitImpliesExpr(ctx)

    @Done
    override fun visitImpliesExpressionReference(ctx: KerMLParser.ImpliesExpressionReferenceContext): AstExpression =
        expressionVisitor.visitImpliesExpressionReference(ctx)

    @Done
    override fun visitImpliesExpressionMember(ctx: KerMLParser.ImpliesExpressionMemberContext): AstExpression =
        expressionVisitor.visitImpliesExpressionMember(ctx)

    @Done
    override fun visitImpliesOrExpr(ctx: KerMLParser.ImpliesOrExprContext): AstExpression =
        expressionVisitor.visitImpliesOrExpr(ctx)

    @Done
    override fun visitOrExpr(ctx: KerMLParser.OrExprContext): AstExpression =
        expressionVisitor.visitOrExpr(ctx)

    @Done
    override fun visitOrExpressionReference(ctx: KerMLParser.OrExpressionReferenceContext): AstExpression =
        expressionVisitor.visitOrExpressionReference(ctx)

    @Done
    override fun visitOrExpressionMember(ctx: KerMLParser.OrExpressionMemberContext): AstExpression =
        expressionVisitor.visitOrExpressionMember(ctx)

    @Done
    override fun visitOrOpXorExpr(ctx: KerMLParser.OrOpXorExprContext): AstExpression =
        expressionVisitor.visitOrOpXorExpr(ctx)

    @Done
    override fun visitOrCondopXorExpr(ctx: KerMLParser.OrCondopXorExprContext): AstExpression =
        expressionVisitor.visitOrCondopXorExpr(ctx)

    @Done
    override fun visitXorExpr(ctx: KerMLParser.XorExprContext): AstExpression =
        expressionVisitor.visitXorExpr(ctx)

    @Done
    override fun visitXorExpressionReference(ctx: KerMLParser.XorExpressionReferenceContext): AstExpression =
        expressionVisitor.visitXorExpressionReference(ctx)

    @Done
    override fun visitXorExpressionMember(ctx: KerMLParser.XorExpressionMemberContext): AstExpression =
        expressionVisitor.visitXorExpressionMember(ctx)

    @Done
    override fun visitXorOpXorExpr(ctx: KerMLParser.XorOpXorExprContext): AstExpression =
        expressionVisitor.visitXorOpXorExpr(ctx)

    @Done
    override fun visitAndExpr(ctx: KerMLParser.AndExprContext): AstExpression =
        expressionVisitor.visitAndExpr(ctx)

    @Done
    override fun visitAndCondopEqualExpr(ctx: KerMLParser.AndCondopEqualExprContext): AstExpression =
        expressionVisitor.visitAndCondopEqualExpr(ctx)

    @Done
    override fun visitAndOpEqualExpr(ctx: KerMLParser.AndOpEqualExprContext): AstExpression =
        expressionVisitor.visitAndOpEqualExpr(ctx)

    @Done
    override fun visitEqualExpr(ctx: KerMLParser.EqualExprContext): AstExpression =
        expressionVisitor.visitEqualExpr(ctx)

    @Done
    override fun visitEqualityExpressionReference(ctx: KerMLParser.EqualityExpressionReferenceContext): AstExpression =
        expressionVisitor.visitEqualityExpressionReference(ctx)

    @Done
    override fun visitEqualityExpressionMember(ctx: KerMLParser.EqualityExpressionMemberContext): AstExpression =
        expressionVisitor.visitEqualityExpressionMember(ctx)

    @Done
    override fun visitEqualOpClassExpr(ctx: KerMLParser.EqualOpClassExprContext): AstExpression =
        expressionVisitor.visitEqualOpClassExpr(ctx)

    @Done
    override fun visitClassExpr(ctx: KerMLParser.ClassExprContext): AstExpression =
        expressionVisitor.visitClassExpr(ctx)

    /**
     * Operator rules return AstOperator rather than AstExpression, matching what the delegate
     * builds for them.
     */
    @Done
    override fun visitEqualityOperator(ctx: KerMLParser.EqualityOperatorContext): AstOperator =
        expressionVisitor.visitEqualityOperator(ctx)

    @Done
    override fun visitRelationalTestOp(ctx: KerMLParser.RelationalTestOpContext): AstExpression =
        expressionVisitor.visitRelationalTestOp(ctx)

    @Done
    override fun visitSelfTestOp(ctx: KerMLParser.SelfTestOpContext): AstExpression =
        expressionVisitor.visitSelfTestOp(ctx)

    @Done
    override fun visitMetadataTestOp(ctx: KerMLParser.MetadataTestOpContext): AstExpression =
        expressionVisitor.visitMetadataTestOp(ctx)

    @Done
    override fun visitRelationalCastOp(ctx: KerMLParser.RelationalCastOpContext): AstExpression =
        expressionVisitor.visitRelationalCastOp(ctx)

    @Done
    override fun visitSelfCastOp(ctx: KerMLParser.SelfCastOpContext): AstExpression =
        expressionVisitor.visitSelfCastOp(ctx)

    @Done
    override fun visitMetadataCastOp(ctx: KerMLParser.MetadataCastOpContext): AstExpression =
        expressionVisitor.visitMetadataCastOp(ctx)

    @Done
    override fun visitRelationalSingle(ctx: KerMLParser.RelationalSingleContext): AstExpression =
        expressionVisitor.visitRelationalSingle(ctx)

    @Done
    override fun visitClassificationTestOperator(ctx: KerMLParser.ClassificationTestOperatorContext): AstOperator =
        expressionVisitor.visitClassificationTestOperator(ctx)

    @Done
    override fun visitMetadataReference(ctx: KerMLParser.MetadataReferenceContext): AstExpression =
        expressionVisitor.visitMetadataReference(ctx)

    @Done
    override fun visitTypeReferenceMember(ctx: KerMLParser.TypeReferenceMemberContext): AstExpression =
        expressionVisitor.visitTypeReferenceMember(ctx)

    @Done
    override fun visitTypeResultMember(ctx: KerMLParser.TypeResultMemberContext): AstExpression =
        expressionVisitor.visitTypeResultMember(ctx)

    @Done
    override fun visitTypeReference(ctx: KerMLParser.TypeReferenceContext): AstExpression =
        expressionVisitor.visitTypeReference(ctx)

    @Done
    override fun visitReferenceTyping(ctx: KerMLParser.ReferenceTypingContext): AstExpression =
        expressionVisitor.visitReferenceTyping(ctx)

    @Done
    override fun visitSelfReferenceExpression(ctx: KerMLParser.SelfReferenceExpressionContext): AstExpression =
        expressionVisitor.visitSelfReferenceExpression(ctx)

    @Done
    override fun visitSelfReferenceMember(ctx: KerMLParser.SelfReferenceMemberContext): AstExpression =
        expressionVisitor.visitSelfReferenceMember(ctx)

    @Done
    override fun visitEmptyFeature(ctx: KerMLParser.EmptyFeatureContext): AstExpression =
        expressionVisitor.visitEmptyFeature(ctx)

    @Done
    override fun visitRelationalOpRangeExpr(ctx: KerMLParser.RelationalOpRangeExprContext): AstExpression =
        expressionVisitor.visitRelationalOpRangeExpr(ctx)

    @Done
    override fun visitRangeExpr(ctx: KerMLParser.RangeExprContext): AstExpression =
        expressionVisitor.visitRangeExpr(ctx)

    @Done
    override fun visitRelationalOperator(ctx: KerMLParser.RelationalOperatorContext): AstOperator =
        expressionVisitor.visitRelationalOperator(ctx)

    @Done
    override fun visitRangeExpression(ctx: KerMLParser.RangeExpressionContext): AstExpression =
        expressionVisitor.visitRangeExpression(ctx)

    @Done
    override fun visitAdditiveOpMultiExpr(ctx: KerMLParser.AdditiveOpMultiExprContext): AstExpression =
        expressionVisitor.visitAdditiveOpMultiExpr(ctx)

    @Done
    override fun visitMultiExpr(ctx: KerMLParser.MultiExprContext): AstExpression =
        expressionVisitor.visitMultiExpr(ctx)

    @Done
    override fun visitAdditiveOperator(ctx: KerMLParser.AdditiveOperatorContext): AstOperator =
        expressionVisitor.visitAdditiveOperator(ctx)

    @Done
    override fun visitMultiOpExponentExpr(ctx: KerMLParser.MultiOpExponentExprContext): AstExpression =
        expressionVisitor.visitMultiOpExponentExpr(ctx)

    @Done
    override fun visitExponentExpr(ctx: KerMLParser.ExponentExprContext): AstExpression =
        expressionVisitor.visitExponentExpr(ctx)

    @Done
    override fun visitMultiplicativeOperator(ctx: KerMLParser.MultiplicativeOperatorContext): AstOperator =
        expressionVisitor.visitMultiplicativeOperator(ctx)

    @Done
    override fun visitExponentiationExpression(ctx: KerMLParser.ExponentiationExpressionContext): AstExpression =
        expressionVisitor.visitExponentiationExpression(ctx)

}
