package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor

// Default visit methods for action, send, assignment, target, control, loop, state and
// transition nodes, each of which throws UnsupportedOperationException until a subclass overrides it.
abstract class BaseAstBuilderVisitor<T> : AbstractBaseAstBuilderVisitor<T>(), KerMLVisitor<T>, SysMLVisitor<T> {

    /**
     * Every method here has this same body. With a generic T there is no value this class could
     * return, so throwing is how it meets the return type. The exception has no message, so the
     * method name in the stack trace is the only sign of which rule was reached.
     */
    override fun visitActionNodeUsageDeclaration(ctx: SysMLParser.ActionNodeUsageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The prefix has its own override. Handling the usage declaration does not stop this one from
     * throwing when it is visited.
     */
    override fun visitActionNodePrefix(ctx: SysMLParser.ActionNodePrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAcceptNode(ctx: SysMLParser.AcceptNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAcceptNodeDeclaration(ctx: SysMLParser.AcceptNodeDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAcceptParameterPart(ctx: SysMLParser.AcceptParameterPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadParameterMember(ctx: SysMLParser.PayloadParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadParameter(ctx: SysMLParser.PayloadParameterContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTriggerValuePart(ctx: SysMLParser.TriggerValuePartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTriggerFeatureValue(ctx: SysMLParser.TriggerFeatureValueContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTriggerExpression(ctx: SysMLParser.TriggerExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTimeTriggerKind(ctx: SysMLParser.TimeTriggerKindContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgumentExpressionMember(ctx: SysMLParser.ArgumentExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgumentExpression(ctx: SysMLParser.ArgumentExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgumentExpressionValue(ctx: SysMLParser.ArgumentExpressionValueContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The three send-node forms below are separate methods. A subclass that handles sends must
     * override all three, or the forms it skips still throw.
     */
    override fun visitNullParameterSendNode(ctx: SysMLParser.NullParameterSendNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNodeParameterSendNode(ctx: SysMLParser.NodeParameterSendNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyParameterSendNode(ctx: SysMLParser.EmptyParameterSendNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSendNodeDeclaration(ctx: SysMLParser.SendNodeDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The "via" and "not via" sender/receiver parts are separate overrides. Supporting only one
     * still leaves the other throwing.
     */
    override fun visitSenderReceiverViaPart(ctx: SysMLParser.SenderReceiverViaPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSenderReceiverNotViaPart(ctx: SysMLParser.SenderReceiverNotViaPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNodeParameterMember(ctx: SysMLParser.NodeParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNodeParameter(ctx: SysMLParser.NodeParameterContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureBinding(ctx: SysMLParser.FeatureBindingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Each assignment step below (node, declaration, target member, target parameter) is its own
     * method. Overriding the node alone still throws if a deeper step is visited through this
     * class.
     */
    override fun visitAssignmentNode(ctx: SysMLParser.AssignmentNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAssignmentNodeDeclaration(ctx: SysMLParser.AssignmentNodeDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAssignmentTargetMember(ctx: SysMLParser.AssignmentTargetMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetParameter(ctx: SysMLParser.TargetParameterContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetFeatureMember(ctx: SysMLParser.TargetFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetFeature(ctx: SysMLParser.TargetFeatureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetAccessedFeatureMember(ctx: SysMLParser.TargetAccessedFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetBinding(ctx: SysMLParser.TargetBindingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Each target expression form from here to the safe-nav form is its own method. Handling the
     * base expression does not cover the sequence, arrow or dot variants.
     */
    override fun visitTargetBaseExpression(ctx: SysMLParser.TargetBaseExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetSequenceExpression(ctx: SysMLParser.TargetSequenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetArrowBodyExpression(ctx: SysMLParser.TargetArrowBodyExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetArrowFunctionExpression(ctx: SysMLParser.TargetArrowFunctionExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetArrowArgumentListExpression(ctx: SysMLParser.TargetArrowArgumentListExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetDotBodyExpression(ctx: SysMLParser.TargetDotBodyExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetSafeNavBodyExpression(ctx: SysMLParser.TargetSafeNavBodyExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExpressionParameterMember(ctx: SysMLParser.ExpressionParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The plain if-else and the if-else-if chain have different contexts, so each needs its own
     * override.
     */
    override fun visitIfElseNode(ctx: SysMLParser.IfElseNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIfElseIfNode(ctx: SysMLParser.IfElseIfNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionBodyParameterMember(ctx: SysMLParser.ActionBodyParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionBodyParameter(ctx: SysMLParser.ActionBodyParameterContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIfNodeParameterMember(ctx: SysMLParser.IfNodeParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The three loop forms below do not share a method. A model using any form the subclass skips
     * will throw.
     */
    override fun visitWhileUntilLoopNode(ctx: SysMLParser.WhileUntilLoopNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLoopUntilLoopNode(ctx: SysMLParser.LoopUntilLoopNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitForLoopNode(ctx: SysMLParser.ForLoopNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitForVariableDeclarationMember(ctx: SysMLParser.ForVariableDeclarationMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitForVariableDeclaration(ctx: SysMLParser.ForVariableDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTerminateNode(ctx: SysMLParser.TerminateNodeContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Merge, decision, join and fork each have their own method below. Overriding this one does
     * not stop those from throwing.
     */
    override fun visitControlNode(ctx: SysMLParser.ControlNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitControlNodePrefix(ctx: SysMLParser.ControlNodePrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMergeNode(ctx: SysMLParser.MergeNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDecisionNode(ctx: SysMLParser.DecisionNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitJoinNode(ctx: SysMLParser.JoinNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitForkNode(ctx: SysMLParser.ForkNodeContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The empty forms throw as well, so even a member with no content fails until it is
     * overridden.
     */
    override fun visitEmptyParameterMember(ctx: SysMLParser.EmptyParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyUsage(ctx: SysMLParser.EmptyUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionTargetSuccession(ctx: SysMLParser.ActionTargetSuccessionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetSuccession(ctx: SysMLParser.TargetSuccessionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Guarded and default target successions are separate methods. Handling only the guarded form
     * leaves default branches throwing.
     */
    override fun visitGuardedTargetSuccession(ctx: SysMLParser.GuardedTargetSuccessionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDefaultTargetSuccession(ctx: SysMLParser.DefaultTargetSuccessionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitGuardedSuccession(ctx: SysMLParser.GuardedSuccessionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The state methods below throw the same way. A subclass that builds states must override the
     * definition, the body parts and the entry, do and exit members it visits.
     */
    override fun visitStateDefinition(ctx: SysMLParser.StateDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStateDefBody(ctx: SysMLParser.StateDefBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStateBodyPart(ctx: SysMLParser.StateBodyPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStateBodyItem(ctx: SysMLParser.StateBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEntryActionMember(ctx: SysMLParser.EntryActionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDoActionMember(ctx: SysMLParser.DoActionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExitActionMember(ctx: SysMLParser.ExitActionMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The entry transition is separate from the entry action just above. Overriding one does not
     * cover the other.
     */
    override fun visitEntryTransitionMember(ctx: SysMLParser.EntryTransitionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStateActionUsage(ctx: SysMLParser.StateActionUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The empty action usage throws too, so a state action with no body still fails unless it is
     * overridden.
     */
    override fun visitEmptyActionUsage(ctx: SysMLParser.EmptyActionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPerformedActionUsage(ctx: SysMLParser.PerformedActionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTransitionUsageMember(ctx: SysMLParser.TransitionUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetTransitionUsageMember(ctx: SysMLParser.TargetTransitionUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStateUsage(ctx: SysMLParser.StateUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStateUsageBody(ctx: SysMLParser.StateUsageBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExhibitStateUsage(ctx: SysMLParser.ExhibitStateUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTransitionUsage(ctx: SysMLParser.TransitionUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * There are three trigger/guard forms. The empty one throws as well, so a transition with no
     * trigger or guard is not handled by default.
     */
    override fun visitTransTriggerGuardUsage(ctx: SysMLParser.TransTriggerGuardUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTriggerGuardUsage(ctx: SysMLParser.TriggerGuardUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyTriggerGuardUsage(ctx: SysMLParser.EmptyTriggerGuardUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTransitionSourceMember(ctx: SysMLParser.TransitionSourceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTriggerActionMember(ctx: SysMLParser.TriggerActionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTriggerFeatureKind(ctx: SysMLParser.TriggerFeatureKindContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTriggerAction(ctx: SysMLParser.TriggerActionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The guard expression member is separate from the trigger/guard usages above and needs its
     * own override.
     */
    override fun visitGuardExpressionMember(ctx: SysMLParser.GuardExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

}
