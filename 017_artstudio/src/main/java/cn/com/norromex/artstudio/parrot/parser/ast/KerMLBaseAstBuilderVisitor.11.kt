package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.annotating.impl.AstMetadataFeatureImpl
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstMetaclassImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstMetadataUsageImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureTypingReference
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.parser.ExpressionDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import cn.com.norromex.artstudio.parrot.parser.MetadataFeatureDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.InProgress

/**
 * Covers the positional `false` passed as the first argument to every AstDeclaration built here.
 */
@Suppress("BooleanLiteralArgument")
class KerMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), KerMLVisitor<Any> {
    //region Expressions and Feature Values - identPayload / featureTypingFirstPayload / multiplicityFirstPayload / payloadFeatureSpecializationPart
    // identPayload : identification? valuePart → 带名称的值表达式（返回 ExpressionDeclarationResult）
    // 缺少 identification 时使用空的 AstIdentification。
    @Done
    override fun visitIdentPayload(ctx: KerMLParser.IdentPayloadContext): ExpressionDeclarationResult {
        // A missing identification yields an empty AstIdentification rather than null, so the
        // declaration always carries an identification object.
        val identification = ctx.identification()?.let { visitIdentification(it) } ?: AstIdentification()
        val value = visitValuePart(ctx.valuePart())
        // The value stays outside the declaration: this declaration has no multiplicity and no
        // specializations, and the value travels beside it in the result.
        val initializer = AstDeclaration(
            false,
            identification = identification,
            mult = null,
            specialization = emptyList()
        )
        return ExpressionDeclarationResult(initializer, value)
    }

    // featureTypingFirstPayload : ownedFeatureTyping ownedMultiplicity? → 带类型的声明（返回 ExpressionDeclarationResult，无值）
    @Done
    override fun visitFeatureTypingFirstPayload(ctx: KerMLParser.FeatureTypingFirstPayloadContext): ExpressionDeclarationResult {
        // The typing becomes the only specialization. Multiplicity is null when omitted, and the
        // result never carries a value.
        val typingRef = visitOwnedFeatureTyping(ctx.ownedFeatureTyping())
        val mult = ctx.ownedMultiplicity()?.let { visitOwnedMultiplicity(it) }
        val initializer = AstDeclaration(
            false,
            mult = mult,
            specialization = listOf(typingRef)
        )
        return ExpressionDeclarationResult(initializer, null)
    }

    // multiplicityFirstPayload : ownedMultiplicity ownedFeatureTyping → 带类型的声明（返回 ExpressionDeclarationResult，无值）
    // mult 在前 typing 在后。
    @Done
    override fun visitMultiplicityFirstPayload(ctx: KerMLParser.MultiplicityFirstPayloadContext): ExpressionDeclarationResult {
        // Same declaration shape as the typing-first form, only with the children visited in their
        // source order. Here the multiplicity is required.
        val mult = visitOwnedMultiplicity(ctx.ownedMultiplicity())
        val typingRef = visitOwnedFeatureTyping(ctx.ownedFeatureTyping())
        val initializer = AstDeclaration(
            false,
            mult = mult,
            specialization = listOf(typingRef)
        )
        return ExpressionDeclarationResult(initializer, null)
    }

    // payloadFeatureSpecializationPart : featureSpecialization* multiplicityPart? featureSpecialization*
    // → 返回 FeatureSpecializationPartResult（多重性与全部特化引用）
    @Done
    override fun visitPayloadFeatureSpecializationPart(ctx: KerMLParser.PayloadFeatureSpecializationPartContext): FeatureSpecializationPartResult {
        // Specializations written before and after the multiplicity are merged into one list in
        // source order, so their position relative to the multiplicity is lost. Each visit yields
        // a list, hence flatMap; with none the list is empty.
        val specialization = ctx.featureSpecialization().flatMap { visitFeatureSpecialization(it) }
        // Null when no multiplicityPart is present.
        val mult = ctx.multiplicityPart()?.let { visitMultiplicityPart(it) }
        return FeatureSpecializationPartResult(mult, specialization)
    }
    //endregion

    //region Flows
    // flowEndMember : flowEnd
    @Done
    override fun visitFlowEndMember(ctx: KerMLParser.FlowEndMemberContext): AstExpression =
        visitFlowEnd(ctx.flowEnd())

    // flowEnd : flowEndSubsetting? flowFeatureMember → 特征链 / 引用特征
    // 有前缀时由 buildFeatureChain 合并为特征链
    @Done
    override fun visitFlowEnd(ctx: KerMLParser.FlowEndContext): AstExpression {
        val prefix = ctx.flowEndSubsetting()?.let { visitFlowEndSubsetting(it) }
        val tail = visitFlowFeatureMember(ctx.flowFeatureMember())
        // With a subsetting prefix the result is a two-link chain, prefix first and then the
        // redefined feature, spanning the whole flowEnd. Without one, the tail is returned as is,
        // still bound to its flowRedefinition context.
        return prefix?.let { buildFeatureChain(listOf(it, tail), ctx) } ?: tail
    }

    // flowEndSubsetting : qualifiedName | featureChainPrefix → 指定的特征
    @Done
    override fun visitFlowEndSubsetting(ctx: KerMLParser.FlowEndSubsettingContext): AstExpression {
        // A qualifiedName takes precedence; the featureChainPrefix branch is reached only when no
        // qualifiedName is present.
        return ctx.qualifiedName()?.let { visitQualifiedName(it) } ?: visitFeatureChainPrefix(ctx.featureChainPrefix())
    }

    // featureChainPrefix → 由 ownedFeatureChaining 列表构建特征链
    @Done
    override fun visitFeatureChainPrefix(ctx: KerMLParser.FeatureChainPrefixContext): AstExpression {
        // Chain links keep the source order of the ownedFeatureChaining items.
        return buildFeatureChain(ctx.ownedFeatureChaining().map { visitOwnedFeatureChaining(it) }, ctx)
    }

    // flowFeatureMember : flowFeature
    @Done
    override fun visitFlowFeatureMember(ctx: KerMLParser.FlowFeatureMemberContext): AstExpression =
        visitFlowFeature(ctx.flowFeature())

    // flowFeature : flowRedefinition → 特征
    @Done
    override fun visitFlowFeature(ctx: KerMLParser.FlowFeatureContext): AstExpression =
        visitFlowRedefinition(ctx.flowRedefinition())

    // flowRedefinition : qualifiedName → 引用的特征
    // 先经 visitQualifiedName 获得引用，再以 configureAst 绑定到当前产生式
    @Done
    override fun visitFlowRedefinition(ctx: KerMLParser.FlowRedefinitionContext): AstExpression {
        val expr = visitQualifiedName(ctx.qualifiedName())
        return expr.configureAst(ctx)
    }
    //endregion

    //region Metaclasses
    // metaclass : typePrefix 'metaclass' classifierDeclaration typeBody → AstMetaclassImpl
    @Done
    override fun visitMetaclass(ctx: KerMLParser.MetaclassContext): AstDeclNode {
        // The type prefix supplies both the metadata extension expressions and the modifier.
        val prefix = visitTypePrefix(ctx.typePrefix())
        val decl = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitTypeBody(ctx.typeBody())
        return AstMetaclassImpl().apply {
            // Appends to whatever metadata the new node already holds.
            metadata.addAll(prefix.extensionExpressions)
            modifier = prefix.modifier
            declaration = decl
            this.body = body
        }.configureAst(ctx)
    }
    //endregion

    //region Prefix Metadata
    override fun visitPrefixMetadataAnnotation(ctx: KerMLParser.PrefixMetadataAnnotationContext): AstExpression {
        TODO("Not implemented: visitPrefixMetadataAnnotation")
    }

    // prefixMetadataMember : prefixMetadataFeature
    @Done
    override fun visitPrefixMetadataMember(ctx: KerMLParser.PrefixMetadataMemberContext): AstDeclNode =
        visitPrefixMetadataFeature(ctx.prefixMetadataFeature())

    // prefixMetadataFeature : metadataTyping → 以该类型构建 AstMetadataUsageImpl
    @Done
    override fun visitPrefixMetadataFeature(ctx: KerMLParser.PrefixMetadataFeatureContext): AstDeclNode {
        val typing = visitMetadataTyping(ctx.metadataTyping())
        // Only a typing specialization is set; identification and multiplicity are left to the
        // AstDeclaration defaults.
        val decl = AstDeclaration(
            specialization = listOf(AstFeatureTypingReference(typing))
        )
        return AstMetadataUsageImpl().apply {
            this.declaration = decl
        }.configureAst(ctx)
    }
    //endregion

    //region Metadata Features
    // metadataFeature：由 prefixMetadataMember、metadataFeatureDeclaration、annotation 与 metadataBody 构建 AstMetadataFeatureImpl
    @InProgress
    override fun visitMetadataFeature(ctx: KerMLParser.MetadataFeatureContext): AstDeclNode {
        // Each prefix member becomes an entry in the feature's metadata, in source order.
        val prefix = ctx.prefixMetadataMember().map { visitPrefixMetadataMember(it) }
        val decl = visitMetadataFeatureDeclaration(ctx.metadataFeatureDeclaration())
        // Annotations end up in `about`, not in the declaration.
        val value = ctx.annotation().map { visitAnnotation(it) }
        val body = visitMetadataBody(ctx.metadataBody())
        // The metadata typing is wrapped as a feature typing so it can serve as the declaration's
        // single specialization.
        val typingRef = AstFeatureTypingReference(decl.typing)
        // No multiplicity is passed; the declaration holds only the identification and the typing.
        val initializer = AstDeclaration(
            false,
            identification = decl.identification,
            specialization = listOf(typingRef)
        )
        return AstMetadataFeatureImpl().apply {
            metadata.addAll(prefix)
            about.addAll(value)
            declaration = initializer
            this.body = body
        }.configureAst(ctx)
    }

    // metadataFeatureDeclaration : identification? metadataTyping → 元数据用法声明
    // 拆分为 identification 与 metadataTyping
    @Done
    override fun visitMetadataFeatureDeclaration(ctx: KerMLParser.MetadataFeatureDeclarationContext): MetadataFeatureDeclarationResult {
        val identification = visitIdentification(ctx.identification())
        val typing = visitMetadataTyping(ctx.metadataTyping())
        return MetadataFeatureDeclarationResult(identification, typing)
    }

    // metadataTyping : qualifiedName → 定型
    @Done
    override fun visitMetadataTyping(ctx: KerMLParser.MetadataTypingContext): AstExpression =
        visitQualifiedName(ctx.qualifiedName())

    // metadataBody : '{' metadataBodyItem* '}' → AstMemberStatement
    @Done
    override fun visitMetadataBody(ctx: KerMLParser.MetadataBodyContext): AstMemberStatement {
        // An empty body gives an AstMemberStatement with an empty member list.
        val list = ctx.metadataBodyItem().map { visitMetadataBodyItem(it) }
        return AstMemberStatement(list)
    }

    // metadataBodyItem : nonFeatureMember | metadataBodyFeatureMember | aliasMember | importRule → 成员
    @Done
    override fun visitMetadataBodyItem(ctx: KerMLParser.MetadataBodyItemContext): AstDeclNode =
        ctx.nonFeatureMember()?.let { visitNonFeatureMember(it) }
            ?: ctx.metadataBodyFeatureMember()?.let { visitMetadataBodyFeatureMember(it) }
            ?: ctx.aliasMember()?.let { visitAliasMember(it) }
            ?: visitImportRule(ctx.importRule())
    //endregion
}
