package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstInteractionImpl
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstPredicateImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstResultExpressionMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstBooleanExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstInvariantImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstPayloadFeatureImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstResultExpressionMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstFlowUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSuccessionFlowUsageImpl
import cn.com.norromex.artstudio.parrot.parser.ExpressionDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.FlowDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done

// Turns KerML member and expression rules (return, result, expression, predicate,
// invariant, interaction, flow and payload features) into AST nodes.
class KerMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any?>(),
        KerMLVisitor<Any?> {

    @Done
    override fun visitReturnFeatureMember(ctx: KerMLParser.ReturnFeatureMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())

        return visitFeatureElement(ctx.featureElement()).apply {
            // A return feature is always OUT, overriding whatever direction visitFeatureElement
            // set. Visibility comes from the member prefix, not the element.
            this.modifier.direction = AstFeatureDirectionKind.OUT
            this.visibilityKind = visibility
        }.configureAst(ctx) as AstDeclNode
    }

    @Done
    override fun visitResultExpressionMember(ctx: KerMLParser.ResultExpressionMemberContext): AstResultExpressionMembership {

        val visibility = visitMemberPrefix(ctx.memberPrefix())

        // The owned expression is wrapped as the membership's result. Visibility is taken from the
        // member prefix.
        return AstResultExpressionMembershipImpl(visitOwnedExpression(ctx.ownedExpression()))
            .apply {
                visibilityKind = visibility
                // The flag is stored under a string key typed as AstResultExpressionMembership.
                // The key text must match exactly where it is read back.
                putNodeMetaData<AstResultExpressionMembership>("rawSymbolFactory", true)
            }.configureAst(ctx) as AstResultExpressionMembership
    }

    @Done
    override fun visitExpression(ctx: KerMLParser.ExpressionContext): AstDeclNode {
        val modifier = visitFeaturePrefix(ctx.featurePrefix())

        val expressionDeclaration = visitExpressionDeclaration(ctx.expressionDeclaration())

        val body = visitFunctionBody(ctx.functionBody())

        // Expression, boolean expression and invariant are built the same way. They differ only in
        // the node class, so a change to one usually belongs in all three.
        return AstExpressionImpl().apply {
            this.modifier = modifier
            this.declaration = expressionDeclaration.declaration
            this.valueExpression = expressionDeclaration.expression
            this.body = body
        }.configureAst(ctx) as AstDeclNode
    }

    @Done
    override fun visitExpressionDeclaration(ctx: KerMLParser.ExpressionDeclarationContext): ExpressionDeclarationResult {
        // Same fallback as in flow declarations: without a feature declaration, an empty
        // AstDeclaration stands in. The value part stays null when absent.
        val decl = ctx.featureDeclaration()?.let { visit(it) } as? AstDeclaration ?: AstDeclaration()
        val value = ctx.valuePart()?.let { visitValuePart(it) }
        return ExpressionDeclarationResult(decl, value)
    }

    @Done
    override fun visitPredicate(ctx: KerMLParser.PredicateContext): AstDeclNode {
        val definitionPrefixResult = visitTypePrefix(ctx.typePrefix())
        val decl = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitFunctionBody(ctx.functionBody())

        return AstPredicateImpl().apply {
            // Extension expressions from the type prefix are added to the predicate's metadata,
            // alongside the prefix's modifier.
            this.metadata.addAll(definitionPrefixResult.extensionExpressions)
            this.modifier = definitionPrefixResult.modifier
            this.declaration = decl
            this.body = body
        }.configureAst(ctx) as AstDeclNode
    }

    @Done
    override fun visitBooleanExpression(ctx: KerMLParser.BooleanExpressionContext): AstDeclNode {
        val modifier = visitFeaturePrefix(ctx.featurePrefix())
        val expressionDeclaration = visitExpressionDeclaration(ctx.expressionDeclaration())
        val body = visitFunctionBody(ctx.functionBody())

        return AstBooleanExpressionImpl().apply {
            this.modifier = modifier
            this.declaration = expressionDeclaration.declaration
            this.valueExpression = expressionDeclaration.expression
            this.body = body
        }.configureAst(ctx) as AstDeclNode
    }

    @Done
    override fun visitInvariant(ctx: KerMLParser.InvariantContext): AstDeclNode {
        val modifier = visitFeaturePrefix(ctx.featurePrefix())
        val expressionDeclaration = visitExpressionDeclaration(ctx.expressionDeclaration())
        val body = visitFunctionBody(ctx.functionBody())

        return AstInvariantImpl().apply {
            this.modifier = modifier
            this.declaration = expressionDeclaration.declaration
            this.valueExpression = expressionDeclaration.expression
            this.body = body
        }.configureAst(ctx) as AstDeclNode
    }

    @Done
    override fun visitInteraction(ctx: KerMLParser.InteractionContext): AstDeclNode {
        val def = visitTypePrefix(ctx.typePrefix())
        val decl = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitTypeBody(ctx.typeBody())

        return AstInteractionImpl().apply {
            // As with predicates, the type prefix supplies both the metadata entries and the
            // modifier.
            this.metadata.addAll(def.extensionExpressions)
            this.modifier = def.modifier
            this.declaration = decl
            this.body = body
        }.configureAst(ctx) as AstDeclNode
    }

    @Done
    override fun visitFlow(ctx: KerMLParser.FlowContext): AstDeclNode {
        val modifier = visitFeaturePrefix(ctx.featurePrefix())
        val flowDeclaration = visitFlowDeclaration(ctx.flowDeclaration())
        val body = visitTypeBody(ctx.typeBody())

        return AstFlowUsageImpl().apply {
            this.modifier = modifier
            this.declaration = flowDeclaration.declaration
            this.ofNode = flowDeclaration.ofNode
            this.valueExpression = flowDeclaration.valueExpression
            // The ends are appended to the lists the node already holds. Calling this twice on one
            // node would duplicate them.
            this.sources.addAll(flowDeclaration.sources)
            this.targets.addAll(flowDeclaration.targets)
            this.body = body
        }.configureAst(ctx) as AstDeclNode
    }

    @Done
    override fun visitSuccessionFlow(ctx: KerMLParser.SuccessionFlowContext): AstDeclNode {
        val modifier = visitFeaturePrefix(ctx.featurePrefix())
        val flowDeclaration = visitFlowDeclaration(ctx.flowDeclaration())
        val body = visitTypeBody(ctx.typeBody())

        // Built like visitFlow; only the node class differs.
        return AstSuccessionFlowUsageImpl().apply {
            this.modifier = modifier
            this.declaration = flowDeclaration.declaration
            this.ofNode = flowDeclaration.ofNode
            this.valueExpression = flowDeclaration.valueExpression
            this.sources.addAll(flowDeclaration.sources)
            this.targets.addAll(flowDeclaration.targets)
            this.body = body
        }.configureAst(ctx) as AstDeclNode
    }

    @Done
    override fun visitFlowDeclaration(ctx: KerMLParser.FlowDeclarationContext): FlowDeclarationResult {
        // The feature declaration is optional. If it is absent, or visiting it yields something
        // other than an AstDeclaration, an empty AstDeclaration is used, so the result never
        // carries a null declaration.
        val decl = ctx.featureDeclaration()?.let { visit(it) } as? AstDeclaration ?: AstDeclaration()
        val valuePart = ctx.valuePart()?.let { visitValuePart(it) }
        val payload = ctx.payloadFeatureMember()?.let { visitPayloadFeatureMember(it) }
        // The first flow end becomes the only source and the second the only target. A missing end
        // gives an empty list rather than null, and any ends after the second are not read.
        val otherSide = ctx.flowEndMember().getOrNull(0)?.let { visitFlowEndMember(it) }
        val otherNode = ctx.flowEndMember().getOrNull(1)?.let { visitFlowEndMember(it) }

        return FlowDeclarationResult(
            decl,
            valuePart,
            payload,
            listOfNotNull(otherSide),
            listOfNotNull(otherNode)
        )
    }

    @Done
    override fun visitPayloadFeatureMember(ctx: KerMLParser.PayloadFeatureMemberContext): AstDeclNode {
        return visitPayloadFeature(ctx.payloadFeature())
    }

    @Done
    override fun visitPayloadFeature(ctx: KerMLParser.PayloadFeatureContext): AstDeclNode {
        // Every payload alternative must return an ExpressionDeclarationResult, as
        // visitIdentSpecPayload does. Any other result type throws ClassCastException here.
        val payloadResult = visit(ctx.payload()) as ExpressionDeclarationResult
        return AstPayloadFeatureImpl().apply {
            declaration = payloadResult.declaration
            valueExpression = payloadResult.expression
        }.configureAst(ctx) as AstDeclNode
    }

    @Done
    override fun visitIdentSpecPayload(ctx: KerMLParser.IdentSpecPayloadContext): ExpressionDeclarationResult {
        // A payload without identification gets an empty AstIdentification, so declaredNode is
        // never null.
        val identification = ctx.identification()?.let { visitIdentification(it) } ?: AstIdentification()
        val partResult = visitPayloadFeatureSpecializationPart(ctx.payloadFeatureSpecializationPart())
        val expressionPart = ctx.valuePart()?.let { visitValuePart(it) }

        // When there is no multiplicity part, the range is null and ordered and nonunique both
        // default to false. The payload is never composite.
        return ExpressionDeclarationResult(
            AstDeclaration(
                composite = false,
                declaredNode = identification,
                multiplicityRange = partResult.multiplicityPartResult?.multiplicityRange,
                references = partResult.references,
                ordered = partResult.multiplicityPartResult?.isOrdered ?: false,
                nonunique = partResult.multiplicityPartResult?.isNonunique ?: false
            ),
            expressionPart
        )
    }

}
