package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser.*
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstStateSubactionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstStateSubactionMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstReferenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSuccessionAsUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstTransitionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.StateBodyResult
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done

/**
 * SysML base AST builder visitor. Turns succession, transition, state subaction
 * and action usage parse contexts into AST nodes.
 */
class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {

    override fun visitTargetSuccession(ctx: TargetSuccessionContext): List<AstDeclNode> {
        // targetSuccession
        //    : multiplicitySourceEndMember connectorEndMember elementId?

        val sourceEnd = visitMultiplicitySourceEndMember(ctx.multiplicitySourceEndMember())

        val targetEnd = visitConnectorEndMember(ctx.connectorEndMember())

        // When the optional elementId is absent, the identification is positioned on the whole
        // succession context.
        val targetId = visitElementId(ctx.elementId()).let { configureAst(AstIdentification(null, null, it), ctx.elementId() ?: ctx) }
        val targetDecl = AstDeclaration(declaredName = targetId)

        // The source end is an end, reference and non-composite usage that carries only the
        // multiplicity from the source end member.
        val astSourceEnd = AstReferenceUsageImpl().apply {
            declaration = AstDeclaration(multiplicity = sourceEnd)
            modifier.end = true
            modifier.reference = true
            modifier.composite = false
        }

        val astTargetEnd = targetEnd

        val astSuccession = configureAst(AstSuccessionAsUsageImpl().apply {
            first = astSourceEnd
            then = astTargetEnd
            declaration = targetDecl
        }, ctx)

        // The target end is returned next to the succession as well as being its `then`, so the
        // same node appears twice in the result.
        return listOf(astSuccession, targetEnd)
    }

    @Done
    override fun visitGuardedTargetSuccession(ctx: GuardedTargetSuccessionContext): AstDeclNode {
        // guardedTargetSuccession
        //    : emptyParameterMember transitionSuccessionMember guardExpressionMember

        visitEmptyParameterMember(ctx.emptyParameterMember())
        val targetExpr = visitTransitionSuccessionMember(ctx.transitionSuccessionMember())
        val guardExpr = visitGuardExpressionMember(ctx.guardExpressionMember())

        // Only one guard and the target are set here; source, succession and declaration are left
        // unset.
        val astTransition = AstTransitionUsageImpl().also {
            it.guards.add(guardExpr)
            it.target = targetExpr
        }

        return configureAst(astTransition, ctx)
    }

    @Done
    override fun visitDefaultTargetSuccession(ctx: DefaultTargetSuccessionContext): AstDeclNode {
        // defaultTargetSuccession
        //    : transitionSuccessionMember

        val targetExpr = visitTransitionSuccessionMember(ctx.transitionSuccessionMember())

        // No guard is added, so this transition's guard list stays empty.
        val astTransition = AstTransitionUsageImpl().also {
            it.target = targetExpr
        }

        return configureAst(astTransition, ctx)
    }

    @Done
    override fun visitGuardedSuccession(ctx: GuardedSuccessionContext): AstDeclNode {
        // guardedSuccession
        //    : usageDeclaration? transitionSourceMember guardExpressionMember transitionSuccessionMember usageBody

        val decl = ctx.usageDeclaration()?.let {
            visitUsageDeclaration(it)
        } ?: AstDeclaration()

        val sourceExpr = visitTransitionSourceMember(ctx.transitionSourceMember())
        val guardExpr = visitGuardExpressionMember(ctx.guardExpressionMember())
        val targetExpr = visitTransitionSuccessionMember(ctx.transitionSuccessionMember())
        val body = visitUsageBody(ctx.usageBody())

        // The source end is a reference usage that subsets the source expression.
        val astSourceSubsetting = configureAst(AstReferenceSubsettingEntry(sourceExpr).also {
            // This subsetting is not written in the text; it is built from the transition source,
            // and the isImplied flag records that.
            it.putNodeMetaData("isImplied", true)
        }, ctx.transitionSourceMember() ?: ctx)

        // Both the subsetting and this end are positioned on the source member, falling back to
        // the whole context when it is absent.
        val astSourceEnd = configureAst(AstReferenceUsageImpl().also {
            it.subsetting = astSourceSubsetting
            it.modifier.end = true
            it.modifier.reference = true
            it.modifier.composite = false
        }, ctx.transitionSourceMember() ?: ctx)

        // The target expression is shared: the same object is the succession's `then` and the
        // transition's target.
        val astSuccession = configureAst(AstSuccessionAsUsageImpl().also {
            it.first = astSourceEnd
            it.then = targetExpr
        }, ctx)

        // The source expression is both the transition's source and the expression the
        // succession's first end subsets.
        val astTransition = configureAst(AstTransitionUsageImpl().also {
            it.declaration = decl
            it.source = sourceExpr
            it.guards.add(guardExpr)
            it.target = targetExpr
            it.succession = astSuccession
            it.body = body
        }, ctx)

        return astTransition
    }

    /**
     * Each state call builds a new StateAstBuilderVisitor with this visitor as its second
     * argument, so nothing is kept between calls.
     */
    @Done
    override fun visitStateDefinition(ctx: StateDefinitionContext): AstDeclNode =
        StateAstBuilderVisitor(sourceFile, this).visitStateDefinition(ctx)

    @Done
    override fun visitStateDefBody(ctx: StateDefBodyContext): StateBodyResult =
        StateAstBuilderVisitor(sourceFile, this).visitStateDefBody(ctx)

    @Done
    override fun visitStateBodyPart(ctx: StateBodyPartContext): AstStatement =
        StateAstBuilderVisitor(sourceFile, this).visitStateBodyPart(ctx)

    @Done
    override fun visitStateBodyItem(ctx: StateBodyItemContext): List<AstDeclNode> =
        StateAstBuilderVisitor(sourceFile, this).visitStateBodyItem(ctx)

    @Done
    override fun visitEntryActionMember(ctx: EntryActionMemberContext): AstDeclNode? {
        // entryActionMember
        //    : memberPrefix kind=ENTRY elementId? stateActionUsage

        val visibility = visitMemberPrefix(ctx.memberPrefix())
        // The subaction kind comes from the matched keyword token text.
        val subactionKind = AstStateSubactionKind.fromString(ctx.kind.text)
        // The null check runs before the identification is built, so a null usage yields no
        // membership.
        val stateAction = visitStateActionUsage(ctx.stateActionUsage()) ?: return null

        val targetId = visitElementId(ctx.elementId()).let { configureAst(AstIdentification(null, null, it), ctx.elementId() ?: ctx) }
        val decl = AstDeclaration(declaredName = targetId)

        // Entry and exit memberships carry a declaration with an optional name; a do membership
        // never has one.
        val astMembership = configureAst(AstStateSubactionMembershipImpl().also {
            it.visibilityKind = visibility
            it.kind = subactionKind
            it.targets.add(stateAction)
            it.declaration = decl
        }, ctx)

        return astMembership
    }

    @Done
    override fun visitDoActionMember(ctx: DoActionMemberContext): AstDeclNode? {
        // doActionMember
        //    : memberPrefix kind=DO stateActionUsage

        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val subactionKind = AstStateSubactionKind.fromString(ctx.kind.text)
        val stateAction = visitStateActionUsage(ctx.stateActionUsage()) ?: return null

        val astMembership = configureAst(AstStateSubactionMembershipImpl().also {
            it.visibilityKind = visibility
            it.kind = subactionKind
            it.targets.add(stateAction)
        }, ctx)

        return astMembership
    }

    @Done
    override fun visitExitActionMember(ctx: ExitActionMemberContext): AstDeclNode? {
        // exitActionMember
        //    : memberPrefix kind=EXIT elementId? stateActionUsage

        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val subactionKind = AstStateSubactionKind.fromString(ctx.kind.text)
        val stateAction = visitStateActionUsage(ctx.stateActionUsage()) ?: return null

        val targetId = visitElementId(ctx.elementId()).let { configureAst(AstIdentification(null, null, it), ctx.elementId() ?: ctx) }
        val decl = AstDeclaration(declaredName = targetId)

        val astMembership = configureAst(AstStateSubactionMembershipImpl().also {
            it.visibilityKind = visibility
            it.kind = subactionKind
            it.targets.add(stateAction)
            it.declaration = decl
        }, ctx)

        return astMembership
    }

    @Done
    override fun visitEntryTransitionMember(ctx: EntryTransitionMemberContext): AstDeclNode {
        // entryTransitionMember
        //    : memberPrefix ENTRY (guardedTargetSuccession | transitionSuccession) elementId?

        val visibility = visitMemberPrefix(ctx.memberPrefix())
        // The grammar gives exactly one alternative, so the else branch relies on
        // transitionSuccession being present.
        val successionExpr = if (ctx.guardedTargetSuccession() != null) {
            visitGuardedTargetSuccession(ctx.guardedTargetSuccession())
        } else {
            visitTransitionSuccession(ctx.transitionSuccession())
        }

        // Identification of the succession declaration; the source end is an unnamed reference end
        val sourceEndId = visitElementId(ctx.elementId()).let { configureAst(AstIdentification(null, null, it), ctx.elementId() ?: ctx) }
        // This source end gets no declaration and is not passed through configureAst.
        val sourceEnd = AstReferenceUsageImpl().also {
            it.modifier.end = true
            it.modifier.reference = true
            it.modifier.composite = false
        }

        return configureAst(AstSuccessionAsUsageImpl().also {
            it.visibilityKind = visibility
            it.declaration = AstDeclaration(declaredName = sourceEndId)
            it.first = sourceEnd
            it.then = successionExpr
        }, ctx)
    }

    @Done
    override fun visitStateActionUsage(ctx: StateActionUsageContext): AstDeclNode? {
        // stateActionUsage
        //    : emptyActionUsage | performedActionUsage actionBody

        if (ctx.emptyActionUsage() != null) {
            // An empty usage becomes a bare action usage positioned on this context;
            // visitEmptyActionUsage is not called.
            return configureAst<AstActionUsageImpl>(AstActionUsageImpl(), ctx)
        }

        val performedUsage = visitPerformedActionUsage(ctx.performedActionUsage())
        // The action body comes from a new ActionAstBuilderVisitor and replaces any body already
        // on the performed usage.
        val actionBody = ActionAstBuilderVisitor(sourceFile, this).visitActionBody(ctx.actionBody())
        performedUsage.body = actionBody

        return performedUsage
    }

    /**
     * The empty rule has no content to build from, so Unit is returned.
     */
    override fun visitEmptyActionUsage(ctx: EmptyActionUsageContext): Any {
        // emptyActionUsage
        //    :

        return Unit
    }

    /**
     * Alternatives are tried in grammar order. A perform declaration whose generic visit result is
     * not an AstDeclNode falls through to the later alternatives. The assignment alternative is
     * visited last, with no null check.
     */
    @Done
    override fun visitPerformedActionUsage(ctx: PerformedActionUsageContext): AstDeclNode {
        // performedActionUsage
        //    : performActionUsageDeclaration
        //    | acceptNodeDeclaration
        //    | sendNodeDeclaration
        //    | assignmentNodeDeclaration

        return (ctx.performActionUsageDeclaration()?.let { visit(it) } as? AstDeclNode)
            ?: (ctx.acceptNodeDeclaration()?.let { visitAcceptNodeDeclaration(it) })
            ?: (ctx.sendNodeDeclaration()?.let { visitSendNodeDeclaration(it) })
            ?: (visitAssignmentNodeDeclaration(ctx.assignmentNodeDeclaration()))
    }

}
