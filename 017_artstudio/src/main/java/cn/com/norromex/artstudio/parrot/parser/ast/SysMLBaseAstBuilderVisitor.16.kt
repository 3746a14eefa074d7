package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstTriggerKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstExhibitStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstAcceptActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstReferenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSuccessionAsUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstTransitionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry
import cn.com.norromex.artstudio.parrot.parser.StateBodyResult
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done

class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {

    @Done
    override fun visitTransitionUsageMember(ctx: SysMLParser.TransitionUsageMemberContext): AstDeclNode {
        // The visibility comes from the member prefix, which sits outside the usage. It is
        // assigned after the usage is built and before configureAst is called with the member
        // context.
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val usage = visitTransitionUsage(ctx.transitionUsage())
        usage.visibilityKind = visibility
        return usage.configureAst(ctx)
    }

    @Done
    override fun visitTargetTransitionUsageMember(ctx: SysMLParser.TargetTransitionUsageMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val node = visit(ctx.targetTransitionUsage()) as AstDeclNode
        node.visibilityKind = visibility
        return node.configureAst(ctx)
    }

    @Done
    override fun visitStateUsage(ctx: SysMLParser.StateUsageContext): AstStateUsage {
        // Each call creates a fresh StateAstBuilderVisitor that shares this visitor's sourceFile
        // and passes this visitor in.
        return StateAstBuilderVisitor(sourceFile, this).visitStateUsage(ctx)
    }

    @Done
    override fun visitStateUsageBody(ctx: SysMLParser.StateUsageBodyContext): StateBodyResult {
        return StateAstBuilderVisitor(sourceFile, this).visitStateUsageBody(ctx)
    }

    @Done
    override fun visitExhibitStateUsage(ctx: SysMLParser.ExhibitStateUsageContext): AstExhibitStateUsage {
        return StateAstBuilderVisitor(sourceFile, this).visitExhibitStateUsage(ctx)
    }

    override fun visitTransitionUsage(ctx: SysMLParser.TransitionUsageContext): AstDeclNode {
        // A transition without its own usage declaration still gets an empty declaration, so
        // `declaration` is never null.
        val declaration = ctx.usageDeclaration()?.let { visitUsageDeclaration(it) } ?: AstDeclaration()

        val source = ctx.transitionSourceMember().let { visitTransitionSourceMember(it) }
        // Trigger, guard and effect are optional; each one absent leaves its list empty rather
        // than adding a null.
        val trigger = ctx.triggerActionMember()?.let { visitTriggerActionMember(it) }
        val guard = ctx.guardExpressionMember()?.let { visitGuardExpressionMember(it) }
        val effect = ctx.effectBehaviorMember()?.let { visitEffectBehaviorMember(it) }
        val target = ctx.transitionSuccessionMember()?.let { visitTransitionSuccessionMember(it) }
        val body = ctx.actionBody().let { visitActionBody(it) }

        // Implied source end: a reference end feature subsetting the transition source
        val sourceSubsetting = AstReferenceSubsettingEntry(source).apply {
            putNodeMetaData("isImplied", true)
        }.configureAst(ctx.transitionSourceMember() ?: ctx)

        // This is an end reference feature that is not composite and subsets the source, so the
        // succession below starts at the transition's source end rather than at the source
        // expression itself.
        val sourceEndReference = AstReferenceUsageImpl().apply {
            this.modifier.isEnd = true
            this.modifier.isReference = true
            this.modifier.isComposite = false
            this.subsetting = sourceSubsetting
        }.configureAst(ctx.transitionSourceMember() ?: ctx)

        // When the transition has no succession member, target is null and the succession is left
        // with no `then`.
        val succession = AstSuccessionAsUsageImpl().apply {
            this.first = sourceEndReference
            this.then = target
        }.configureAst(ctx)

        return AstTransitionUsageImpl().apply {
            this.declaration = declaration
            this.source = source
            this.target = target
            this.succession = succession
            trigger?.let { this.trigger.add(it) }
            guard?.let { this.guards.add(it) }
            effect?.let { this.effects.add(it) }
            this.body = body
        }.configureAst(ctx)
    }

    /**
     * Here the succession member is read without a null check, so the target is required. Source,
     * declaration and succession stay unset on this node.
     */
    override fun visitTransTriggerGuardUsage(ctx: SysMLParser.TransTriggerGuardUsageContext): AstDeclNode {
        val trigger = ctx.triggerActionMember()?.let { visitTriggerActionMember(it) }
        val guard = ctx.guardExpressionMember()?.let { visitGuardExpressionMember(it) }
        val effect = ctx.effectBehaviorMember()?.let { visitEffectBehaviorMember(it) }
        val target = ctx.transitionSuccessionMember().let { visitTransitionSuccessionMember(it) }
        val body = ctx.actionBody().let { visitActionBody(it) }
        return AstTransitionUsageImpl().apply {
            this.target = target
            guard?.let { this.guards.add(it) }
            effect?.let { this.effects.add(it) }
            trigger?.let { this.trigger.add(it) }
            this.body = body
        }.configureAst(ctx)
    }

    /**
     * This builds the same node shape as visitTransTriggerGuardUsage.
     */
    override fun visitTriggerGuardUsage(ctx: SysMLParser.TriggerGuardUsageContext): AstDeclNode {
        val trigger = ctx.triggerActionMember()?.let { visitTriggerActionMember(it) }
        val guard = ctx.guardExpressionMember()?.let { visitGuardExpressionMember(it) }
        val effect = ctx.effectBehaviorMember()?.let { visitEffectBehaviorMember(it) }
        val target = ctx.transitionSuccessionMember().let { visitTransitionSuccessionMember(it) }
        val body = ctx.actionBody().let { visitActionBody(it) }
        return AstTransitionUsageImpl().apply {
            this.target = target
            guard?.let { this.guards.add(it) }
            effect?.let { this.effects.add(it) }
            trigger?.let { this.trigger.add(it) }
            this.body = body
        }.configureAst(ctx)
    }

    /**
     * This form carries no trigger, so the trigger list always stays empty.
     */
    override fun visitEmptyTriggerGuardUsage(ctx: SysMLParser.EmptyTriggerGuardUsageContext): AstDeclNode {
        val guard = ctx.guardExpressionMember()?.let { visitGuardExpressionMember(it) }
        val effect = ctx.effectBehaviorMember()?.let { visitEffectBehaviorMember(it) }
        val target = ctx.transitionSuccessionMember().let { visitTransitionSuccessionMember(it) }
        val body = ctx.actionBody().let { visitActionBody(it) }
        return AstTransitionUsageImpl().apply {
            this.target = target
            guard?.let { this.guards.add(it) }
            effect?.let { this.effects.add(it) }
            this.body = body
        }.configureAst(ctx)
    }

    override fun visitTransitionSourceMember(ctx: SysMLParser.TransitionSourceMemberContext): AstExpression {
        // A qualified name takes precedence, and the owned feature chain is used only when there
        // is none.
        return ctx.qualifiedName()?.let { visitQualifiedName(it) } ?: visitOwnedFeatureChain(ctx.ownedFeatureChain())
    }

    override fun visitTriggerFeatureKind(ctx: SysMLParser.TriggerFeatureKindContext): Any {
        // The trigger kind is looked up from the raw token text.
        return AstTriggerKind.fromString(ctx.text)
    }

    override fun visitTriggerAction(ctx: SysMLParser.TriggerActionContext): Pair<AstDeclNode, AstExpression> {
        return visitAcceptParameterPart(ctx.acceptParameterPart())
    }

    override fun visitTriggerActionMember(ctx: SysMLParser.TriggerActionMemberContext): AstDeclNode {
        // The pair's first element is the payload and the second is the receiver.
        val (payload, receiver) = visitTriggerAction(ctx.triggerAction())
        return AstAcceptActionUsageImpl().apply {
            this.payload = payload
            this.receiver = receiver
        }.configureAst(ctx)
    }

    override fun visitGuardExpressionMember(ctx: SysMLParser.GuardExpressionMemberContext): AstExpression {
        return ctx.ownedExpression().let { visitOwnedExpression(it) }
    }

    override fun visitGuardFeatureKind(ctx: SysMLParser.GuardFeatureKindContext): Any {
        TODO("Not implemented: visitGuardFeatureKind")
    }

    @Done
    override fun visitEffectBehaviorMember(ctx: SysMLParser.EffectBehaviorMemberContext): AstDeclNode {
        return ctx.effectBehaviorUsage().let { visitEffectBehaviorUsage(it) }
    }

}
