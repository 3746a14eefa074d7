package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser.*
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstResultExpressionMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstMultiplicityRangeImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstPayloadFeatureImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstResultExpressionMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstFeatureValueImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstCrossSubsettingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstRedefinitionEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.parser.ExpressionDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import cn.com.norromex.artstudio.parrot.parser.plus
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done

class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {

    // =========================================================================
    // References / Crossings / Redefinitions / Redefines
    // =========================================================================

    /**
     * ReferencesContext ::= references: OwnedReferenceSubsettingContext
     * 引用对象，只关心引用的对象即可
     */
    @Done
    override fun visitReferences(ctx: ReferencesContext): AstTypeReference {
        // Only the referenced target is kept; the references keyword itself adds nothing to the
        // node.
        return visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
    }

    /**
     * CrossingsContext
     * 交叉对象，只关心交叉对象即可
     */
    @Done
    override fun visitCrossings(ctx: CrossingsContext): AstTypeReference {
        // Only the crossed target is kept, as a cross-subsetting reference.
        return visitOwnedCrossSubsetting(ctx.ownedCrossSubsetting())
    }

    /**
     * RedefinitionsContext ::= redefines: RedefinesContext(必填) ownedRedefinition参数
     * 覆写引用的目标
     */
    @Done
    override fun visitRedefinitions(ctx: RedefinitionsContext): List<AstTypeReference> {
        // The required redefines target comes first, then each extra ownedRedefinition in source
        // order. The right operand is null when there are none, and it is handed as-is to the
        // parser package's plus.
        return visitRedefines(ctx.redefines()) + ctx.ownedRedefinition()
            ?.map { visitOwnedRedefinition(it) }
    }

    /**
     * RedefinesContext
     */
    @Done
    override fun visitRedefines(ctx: RedefinesContext): AstTypeReference {
        return visitOwnedRedefinition(ctx.ownedRedefinition())
    }

    // =========================================================================
    //  Owned Subsetting / Reference / Cross / Redefinition
    // =========================================================================

    /**
     * OwnedSubsettingContext
     */
    @Done
    override fun visitOwnedSubsetting(ctx: OwnedSubsettingContext): AstTypeReference {
        return AstSubsettingEntry(visitChainQualifiedName(ctx.chainQualifiedName()))
    }

    /**
     * OwnedReferenceSubsettingContext
     */
    @Done
    override fun visitOwnedReferenceSubsetting(ctx: OwnedReferenceSubsettingContext): AstTypeReference {
        return AstReferenceSubsettingEntry(visitChainQualifiedName(ctx.chainQualifiedName()))
    }

    /**
     * OwnedCrossSubsettingContext
     */
    @Done
    override fun visitOwnedCrossSubsetting(ctx: OwnedCrossSubsettingContext): AstTypeReference {
        return AstCrossSubsettingReference(visitChainQualifiedName(ctx.chainQualifiedName()))
    }

    /**
     * OwnedRedefinitionContext
     */
    @Done
    override fun visitOwnedRedefinition(ctx: OwnedRedefinitionContext): AstTypeReference {
        val expression = visitChainQualifiedName(ctx.chainQualifiedName())
        return AstRedefinitionEntry(expression)
    }

    // =========================================================================
    // FeatureValue
    // =========================================================================

    /**
     * ValuePartContext
     */
    @Done
    override fun visitValuePart(ctx: ValuePartContext): AstNode {
        return visitFeatureValue(ctx.featureValue())
    }

    /**
     * FeatureValueContext
     */
    @Done
    override fun visitFeatureValue(ctx: FeatureValueContext): AstNode {
        // A default-initial marker counts as initial. The default flag comes from the isDefault
        // token alone.
        val isInitial = isBoolean(ctx.isInitial) || isBoolean(ctx.isDefaultInitial)
        val isDefault = isBoolean(ctx.isDefault)
        val expression = ctx.ownedExpression().let { visitOwnedExpression(it) }
        return AstFeatureValueImpl().apply {
            this.expression = expression
            this.initial = isInitial
            this.default = isDefault
        }.configureAst(ctx)
    }

    /**
     * MultiplicityRangeContext
     */
    @Done
    override fun visitMultiplicityRange(ctx: MultiplicityRangeContext): AstMultiplicityRange {
        // The first member is the lower bound and the optional second is the upper bound. For
        // example, [0..5] gives lower 0 and upper 5, while [5] gives lower 5 and upper null.
        // parts[0] assumes at least one member is present.
        val (lowerCtx, upperCtx) = ctx.multiplicityExpressionMember().let { parts -> parts[0] to parts.getOrNull(1) }
        val lowerExpr = visitMultiplicityExpressionMember(lowerCtx)
        val upperExpr = upperCtx?.let { visitMultiplicityExpressionMember(it) }
        return AstMultiplicityRangeImpl(lowerExpr, upperExpr).configureAst(ctx)
    }

    /**
     * OwnedMultiplicityContext
     */
    @Done
    override fun visitOwnedMultiplicity(ctx: OwnedMultiplicityContext): AstMultiplicityRange {
        return visitMultiplicityRange(ctx.multiplicityRange())
    }

    /**
     * MultiplicityExpressionMemberContext
     */
    @Done
    override fun visitMultiplicityExpressionMember(ctx: MultiplicityExpressionMemberContext): AstExpression {
        // A literal bound is preferred. If the literal is absent, or visiting it yields null, the
        // bound falls back to the feature reference expression.
        ctx.literalExpression()?.let { visitLiteralExpression(it) }?.let { return it }
        return ctx.featureReferenceExpression().let { visitFeatureReferenceExpression(it) }
    }

    /**
     * ResultExpressionMemberContext
     */
    @Done
    override fun visitResultExpressionMember(ctx: ResultExpressionMemberContext): AstResultExpressionMembership {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val expression = visitOwnedExpression(ctx.ownedExpression())
        return AstResultExpressionMembershipImpl(expression).apply {
            this.visibilityKind = visibilityKind
            // The rawSymbolFactory metadata is set to true before configureAst(ctx) runs on the
            // node.
            this.putNodeMetaData("rawSymbolFactory", true)
        }.configureAst(ctx)
    }

    // =========================================================================
    // FeatureSpecialization / Feature
    // =========================================================================

    /**
     * PayloadFeatureMemberContext
     */
    @Done
    override fun visitPayloadFeatureMember(ctx: PayloadFeatureMemberContext): AstDeclNode {
        return visitPayloadFeature(ctx.payloadFeature())
    }

    /**
     * PayloadFeatureContext
     */
    @Done
    override fun visitPayloadFeature(ctx: PayloadFeatureContext): AstDeclNode {
        // visit dispatches on the concrete payload alternative, so every alternative visitor must
        // return ExpressionDeclarationResult. The four payload visitors below do; any other return
        // type makes this cast throw ClassCastException.
        val payloadResult = visit(ctx.payload()) as ExpressionDeclarationResult
        return AstPayloadFeatureImpl().apply {
            this.declaration = payloadResult.declaration
            this.valueExpression = payloadResult.expression
        }.configureAst(ctx)
    }


    /**
     * IdentSpecPayloadContext
     */
    @Done
    override fun visitIdentSpecPayload(ctx: IdentSpecPayloadContext): ExpressionDeclarationResult {
        // A missing identification becomes an empty AstIdentification, so the declaration never
        // carries a null identification.
        val identification = ctx.identification()?.let { visitIdentification(it) } ?: AstIdentification()
        val featureSpecializationPart = visitPayloadFeatureSpecializationPart(ctx.payloadFeatureSpecializationPart())
        // valuePart is optional here; null means the payload has no fixed value expression.
        val fixedExpression = ctx.valuePart()?.let { visitValuePart(it) }
        // Without a multiplicity part the range is null and both isOrdered and isNonunique are
        // false.
        return ExpressionDeclarationResult(
            AstDeclaration(
                false,
                identification,
                featureSpecializationPart.multiplicityPartResult?.multiplicityRange,
                featureSpecializationPart.references,
                isOrdered = featureSpecializationPart.multiplicityPartResult?.isOrdered ?: false,
                isNonunique = featureSpecializationPart.multiplicityPartResult?.isNonunique ?: false
            ), fixedExpression
        )
    }

    /**
     * IdentPayloadContext
     */
    @Done
    override fun visitIdentPayload(ctx: IdentPayloadContext): ExpressionDeclarationResult {
        val identification = ctx.identification()?.let { visitIdentification(it) } ?: AstIdentification()
        // Unlike the spec form, this alternative requires a value part and carries no range or
        // references.
        val expression = visitValuePart(ctx.valuePart())
        return ExpressionDeclarationResult(
            AstDeclaration(false, identification, null, listOf()), expression
        )
    }

    /**
     * FeatureTypingFirstPayloadContext
     */
    @Done
    override fun visitFeatureTypingFirstPayload(ctx: FeatureTypingFirstPayloadContext): ExpressionDeclarationResult {
        // Typing is required and multiplicity is optional. This form never has a value expression,
        // so the result's expression is null.
        val ownedFeatureTyping = visitOwnedFeatureTyping(ctx.ownedFeatureTyping())
        val multiplicityPart = ctx.ownedMultiplicity()?.let { visitOwnedMultiplicity(it) }
        return ExpressionDeclarationResult(
            AstDeclaration(
                false, range = multiplicityPart, references = listOf(ownedFeatureTyping)
            ), null
        )
    }

    /**
     * MultiplicityFirstPayloadContext
     */
    @Done
    override fun visitMultiplicityFirstPayload(ctx: MultiplicityFirstPayloadContext): ExpressionDeclarationResult {
        // Both parts are required. The declaration has the same shape as the typing-first form, so
        // source order does not change the result.
        val ownedMultiplicity = visitOwnedMultiplicity(ctx.ownedMultiplicity())
        val ownedFeatureTyping = visitOwnedFeatureTyping(ctx.ownedFeatureTyping())
        return ExpressionDeclarationResult(
            AstDeclaration(
                false, range = ownedMultiplicity, references = listOf(ownedFeatureTyping)
            ), null
        )
    }

    /**
     * 复用逻辑
     */
    @Done
    override fun visitPayloadFeatureSpecializationPart(ctx: PayloadFeatureSpecializationPartContext): FeatureSpecializationPartResult {
        // Each feature specialization yields a collection of references. They are flattened into
        // one list that keeps source order.
        val references = ctx.featureSpecialization()
            .flatMap { visitFeatureSpecialization(it) }
        val multiplicityPart = ctx.multiplicityPart()?.let { visitMultiplicityPart(it) }
        return FeatureSpecializationPartResult(multiplicityPart, references)
    }

    // =========================================================================
    // Flow
    // =========================================================================

    /**
     * FlowEndSubsettingContext
     */
    @Done
    override fun visitFlowEndSubsetting(ctx: FlowEndSubsettingContext): AstExpression {
        // A plain qualified name is preferred. If it is absent, or visiting it yields null, the
        // endpoint is built from the feature chain prefix.
        return ctx.qualifiedName()?.let { visitQualifiedName(it) } ?: ctx.featureChainPrefix()
            .let { visitFeatureChainPrefix(it) }
    }

    /**
     * FeatureChainPrefixContext
     */
    @Done
    override fun visitFeatureChainPrefix(ctx: FeatureChainPrefixContext): AstExpression {
        // Chainings are visited in source order, because buildFeatureChain receives them as a
        // list.
        val ownedFeatureChainings = ctx.ownedFeatureChaining().map { visitOwnedFeatureChaining(it) }
        return buildFeatureChain(ownedFeatureChainings, ctx)
    }

    /**
     * FlowFeatureMemberContext
     */
    @Done
    override fun visitFlowFeatureMember(ctx: FlowFeatureMemberContext): AstExpression {
        return visitFlowFeature(ctx.flowFeature())
    }

}
