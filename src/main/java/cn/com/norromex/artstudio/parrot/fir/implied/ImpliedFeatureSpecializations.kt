/*
 * Attaches implied library specializations to SysML model elements, one public method per element
 * kind and per specialization rule. Most methods make a single subsettingFeature call with a fixed
 * qualified library name. The rest build a dedicated check object from the element and this rule
 * and invoke it at once. Every method runs its body inside safeRun, passing the element and the
 * method's own name as a label. Several element types have more than one method (PartUsage has
 * four, ActionUsage three), and each method adds only its own relationship, independently of the
 * others.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.AllocationUsage
import org.eclipse.syson.sysml.AnalysisCaseUsage
import org.eclipse.syson.sysml.AssertConstraintUsage
import org.eclipse.syson.sysml.AssignmentActionUsage
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.BindingConnector
import org.eclipse.syson.sysml.CalculationUsage
import org.eclipse.syson.sysml.CaseUsage
import org.eclipse.syson.sysml.ConcernUsage
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.ControlNode
import org.eclipse.syson.sysml.DecisionNode
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.EventOccurrenceUsage
import org.eclipse.syson.sysml.ExhibitStateUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.ForLoopActionUsage
import org.eclipse.syson.sysml.ForkNode
import org.eclipse.syson.sysml.IfActionUsage
import org.eclipse.syson.sysml.IncludeUseCaseUsage
import org.eclipse.syson.sysml.InterfaceUsage
import org.eclipse.syson.sysml.Invariant
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.JoinNode
import org.eclipse.syson.sysml.MergeNode
import org.eclipse.syson.sysml.MetadataFeature
import org.eclipse.syson.sysml.MetadataUsage
import org.eclipse.syson.sysml.Multiplicity
import org.eclipse.syson.sysml.OccurrenceDefinition
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.PerformActionUsage
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.RenderingUsage
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.eclipse.syson.sysml.SendActionUsage
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.Step
import org.eclipse.syson.sysml.Succession
import org.eclipse.syson.sysml.SuccessionFlowUsage
import org.eclipse.syson.sysml.TerminateActionUsage
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.Usage
import org.eclipse.syson.sysml.UseCaseUsage
import org.eclipse.syson.sysml.VerificationCaseUsage
import org.eclipse.syson.sysml.ViewUsage
import org.eclipse.syson.sysml.ViewpointUsage
import org.eclipse.syson.sysml.WhileLoopActionUsage

/**
 * Takes the shared resolver, symbol factory, index, reporter, global scope and current stage and
 * passes them unchanged to ImpliedRule, along with the fixed stage tag
 * InterpretStage.ImpliedFeatureSpecializations. The helper check objects built below receive this
 * rule as their second argument, so through it they reach the same shared collaborators.
 */
class ImpliedFeatureSpecializations(
    nameResolver: NameResolver,
    firSymbolFactory: FirSymbolFactory,
    index: FirSymbolIndex,
    reporter: DiagnosticReporter,
    globalScope: GlobalScope,
    stage: InterpretStage,
) : ImpliedRule(nameResolver, firSymbolFactory, index, reporter, globalScope, stage, InterpretStage.ImpliedFeatureSpecializations) {

    /**
     * Actor handling is delegated to a check object. The object is constructed and then called
     * through its invoke operator, so all of the logic lives in that class. It is one of four
     * PartUsage entry points, alongside the general, subpart and stakeholder rules.
     */
    fun checkPartUsageActorSpecialization(symbol: PartUsage) =
        safeRun(symbol, "checkPartUsageActorSpecialization") { CheckPartUsageActorSpecialization(symbol, this)() }
    /**
     * This is the unconditional PartUsage rule: every part usage gets a subsetting of the
     * library's parts feature, whatever its owner. The narrower subpart, actor and stakeholder
     * rules are separate methods.
     */
    fun checkPartUsageSpecialization(symbol: PartUsage) =
        safeRun(symbol, "checkPartUsageSpecialization") { subsettingFeature(symbol, "Parts::parts") }
    /**
     * Helpers prefixed with ImpliedFeatureSpecializations follow the same calling shape as the
     * unprefixed ones: construct with (symbol, this), then invoke with no arguments.
     */
    fun checkIfActionUsageSpecialization(symbol: IfActionUsage) =
        safeRun(symbol, "checkIfActionUsageSpecialization") { ImpliedFeatureSpecializationsCheckIfActionUsageSpecialization(symbol, this)() }
    fun checkIfActionUsageSubactionSpecialization(symbol: IfActionUsage) =
        safeRun(symbol, "checkIfActionUsageSubactionSpecialization") {
            // When isSubaction() is false the block does nothing, and the element gets no
            // subsetting from this method. The same guard appears in the assignment, action,
            // while-loop and for-loop subaction variants.
            if (symbol.isSubaction()) {
                subsettingFeature(symbol, "Actions::Action::ifSubactions")
            }
        }
    /**
     * Pairs with checkAssignmentActionUsageSpecialization further down. That method subsets the
     * global assignmentActions feature, while this one adds the owner-relative assignments
     * feature, and only for subactions.
     */
    fun checkAssignmentActionUsageSubactionSpecialization(symbol: AssignmentActionUsage) =
        safeRun(symbol, "checkAssignmentActionUsageSubactionSpecialization") {
            if (symbol.isSubaction()) {
                subsettingFeature(symbol, "Actions::Action::assignments")
            }
        }
    /**
     * The target here is the broadest name used in this class. It applies to any Feature, so a
     * more specific element may also be passed to one of the narrower methods.
     */
    fun checkFeatureSpecialization(symbol: Feature) =
        safeRun(symbol, "checkFeatureSpecialization") { subsettingFeature(symbol, "Base::things") }
    /**
     * Attribute usages subset the data-value feature rather than the things feature used by the
     * generic Feature method.
     */
    fun checkAttributeUsageSpecialization(symbol: AttributeUsage) =
        safeRun(symbol, "checkAttributeUsageSpecialization") { subsettingFeature(symbol, "Base::dataValues") }
    /**
     * This is the general occurrence rule. The suboccurrence, snapshot and time-slice rules for
     * the same OccurrenceUsage are separate delegated checks below.
     */
    fun checkOccurrenceUsageSpecialization(symbol: OccurrenceUsage) =
        safeRun(symbol, "checkOccurrenceUsageSpecialization") { subsettingFeature(symbol, "Occurrences::occurrences") }
    /**
     * Event-occurrence handling is fully delegated, and this method adds no subsetting of its own.
     */
    fun checkEventOccurrenceSpecialization(symbol: EventOccurrenceUsage) =
        safeRun(symbol, "checkEventOccurrenceSpecialization") { CheckEventOccurrenceSpecialization(symbol, this)() }
    fun checkOccurrenceUsageSuboccurrenceSpecialization(symbol: OccurrenceUsage) =
        safeRun(symbol, "checkOccurrenceUsageSuboccurrenceSpecialization") { CheckOccurrenceUsageSuboccurrenceSpecialization(symbol, this)() }
    fun checkOccurrenceUsageSnapshotSpecialization(symbol: OccurrenceUsage) =
        safeRun(symbol, "checkOccurrenceUsageSnapshotSpecialization") { CheckOccurrenceUsageSnapshotSpecialization(symbol, this)() }
    fun checkOccurrenceUsageTimeSliceSpecialization(symbol: OccurrenceUsage) =
        safeRun(symbol, "checkOccurrenceUsageTimeSliceSpecialization") { CheckOccurrenceUsageTimeSliceSpecialization(symbol, this)() }
    /**
     * The subitem check is delegated. The plain item subsetting is applied separately by
     * checkItemUsageSpecialization.
     */
    fun checkItemUsageSubitemSpecialization(symbol: ItemUsage) =
        safeRun(symbol, "checkItemUsageSubitemSpecialization") { ImpliedFeatureSpecializationsCheckItemUsageSubitemSpecialization(symbol, this)() }
    fun checkPartUsageSubpartSpecialization(symbol: PartUsage) =
        safeRun(symbol, "checkPartUsageSubpartSpecialization") { CheckPartUsageSubpartSpecialization(symbol, this)() }
    fun checkPartUsageStakeholderSpecialization(symbol: PartUsage) =
        safeRun(symbol, "checkPartUsageStakeholderSpecialization") { CheckPartUsageStakeholderSpecialization(symbol, this)() }
    fun checkPortUsageSubportSpecialization(symbol: PortUsage) =
        safeRun(symbol, "checkPortUsageSubportSpecialization") { CheckPortUsageSubportSpecialization(symbol, this)() }
    fun checkPortUsageOwnedPortSpecialization(symbol: PortUsage) =
        safeRun(symbol, "checkPortUsageOwnedPortSpecialization") { CheckPortUsageOwnedPortSpecialization(symbol, this)() }
    /**
     * The binary-connection rule is delegated. The general connection subsetting is in
     * checkConnectionUsageSpecialization, and the interface counterpart is
     * checkInterfaceUsageBinarySpecialization.
     */
    fun checkConnectionUsageBinarySpecialization(symbol: ConnectionUsage) =
        safeRun(symbol, "checkConnectionUsageBinarySpecialization") { CheckConnectionUsageBinarySpecialization(symbol, this)() }
    /**
     * A FlowUsage can receive two specializations: this delegated flow check, and the fixed
     * messages subsetting in checkFlowUsageSpecialization.
     */
    fun checkFlowUsageFlowSpecialization(symbol: FlowUsage) =
        safeRun(symbol, "checkFlowUsageFlowSpecialization") { ImpliedFeatureSpecializationsCheckFlowUsageFlowSpecialization(symbol, this)() }
    /**
     * Succession flows get their own subsetting target, distinct from the one used for plain
     * FlowUsage.
     */
    fun checkSuccessionFlowUsageSpecialization(symbol: SuccessionFlowUsage) =
        safeRun(symbol, "checkSuccessionFlowUsageSpecialization") { subsettingFeature(symbol, "Flows::successionFlows") }
    /**
     * ActionUsage has three entry points: this global actions subsetting, the owner-relative
     * subactions rule, and the delegated owned-action check.
     */
    fun checkActionUsageSpecialization(symbol: ActionUsage) =
        safeRun(symbol, "checkActionUsageSpecialization") { subsettingFeature(symbol, "Actions::actions") }
    /**
     * The subactions subsetting is added only when isSubaction() is true. For any other action the
     * method does nothing.
     */
    fun checkActionUsageSubactionSpecialization(symbol: ActionUsage) =
        safeRun(symbol, "checkActionUsageSubactionSpecialization") {
            if (symbol.isSubaction()) {
                subsettingFeature(symbol, "Actions::Action::subactions")
            }
        }
    /**
     * This takes a Step, the supertype of action usages, so the delegated check can apply to steps
     * that are not ActionUsage.
     */
    fun checkStepSubperformanceSpecialization(symbol: Step) =
        safeRun(symbol, "checkStepSubperformanceSpecialization") { CheckStepSubperformanceSpecialization(symbol, this)() }
    fun checkActionUsageOwnedActionSpecialization(symbol: ActionUsage) =
        safeRun(symbol, "checkActionUsageOwnedActionSpecialization") { CheckActionUsageOwnedActionSpecialization(symbol, this)() }
    /**
     * ControlNode gets the general controls feature, while each concrete node kind (join, fork,
     * merge, decision) has its own method with a more specific name.
     */
    fun checkControlNodeSpecialization(symbol: ControlNode) =
        safeRun(symbol, "checkControlNodeSpecialization") { subsettingFeature(symbol, "Actions::Action::controls") }
    fun checkJoinNodeSpecialization(symbol: JoinNode) =
        safeRun(symbol, "checkJoinNodeSpecialization") { subsettingFeature(symbol, "Actions::Action::joins") }
    fun checkForkNodeSpecialization(symbol: ForkNode) =
        safeRun(symbol, "checkForkNodeSpecialization") { subsettingFeature(symbol, "Actions::Action::forks") }
    fun checkMergeNodeSpecialization(symbol: MergeNode) =
        safeRun(symbol, "checkMergeNodeSpecialization") { subsettingFeature(symbol, "Actions::Action::merges") }
    fun checkDecisionNodeSpecialization(symbol: DecisionNode) =
        safeRun(symbol, "checkDecisionNodeSpecialization") { subsettingFeature(symbol, "Actions::Action::decisions") }
    /**
     * The send-action rule splits like the others: a fixed global subsetting here, and the
     * owner-dependent subaction rule delegated in the next method.
     */
    fun checkSendActionUsageSpecialization(symbol: SendActionUsage) =
        safeRun(symbol, "checkSendActionUsageSpecialization") { subsettingFeature(symbol, "Actions::sendActions") }
    fun checkSendActionUsageSubactionSpecialization(symbol: SendActionUsage) =
        safeRun(symbol, "checkSendActionUsageSubactionSpecialization") { CheckSendActionUsageSubactionSpecialization(symbol, this)() }
    /**
     * For accept actions, the general specialization, the subaction rule and the trigger-action
     * rule are all delegated, so no library names appear inline for this type.
     */
    fun checkAcceptActionUsageSpecialization(symbol: AcceptActionUsage) =
        safeRun(symbol, "checkAcceptActionUsageSpecialization") { CheckAcceptActionUsageSpecialization(symbol, this)() }
    fun checkAcceptActionUsageSubactionSpecialization(symbol: AcceptActionUsage) =
        safeRun(symbol, "checkAcceptActionUsageSubactionSpecialization") { CheckAcceptActionUsageSubactionSpecialization(symbol, this)() }
    fun checkAcceptActionUsageTriggerActionSpecialization(symbol: AcceptActionUsage) =
        safeRun(symbol, "checkAcceptActionUsageTriggerActionSpecialization") { CheckAcceptActionUsageTriggerActionSpecialization(symbol, this)() }
    /**
     * This is the unconditional counterpart of checkAssignmentActionUsageSubactionSpecialization,
     * which adds the owner-relative assignments feature only for subactions.
     */
    fun checkAssignmentActionUsageSpecialization(symbol: AssignmentActionUsage) =
        safeRun(symbol, "checkAssignmentActionUsageSpecialization") { subsettingFeature(symbol, "Actions::assignmentActions") }
    /**
     * This is the only rule here that redefines a parameter, besides the succession rule. The
     * subsetting is added first, then at most one owned parameter is redefined.
     */
    fun checkTerminateActionUsageSpecialization(symbol: TerminateActionUsage) =
        safeRun(symbol, "checkTerminateActionUsageSpecialization") {
            subsettingFeature(symbol, "Actions::terminateActions")
            // filterIsInstance keeps the order of ownedMembership, so the first parameter
            // membership wins. For example, with memberships [other, param p1, param p2], only p1
            // is redefined and p2 is left as is.
            val membership = symbol.ownedMembership.filterIsInstance<ParameterMembership>().firstOrNull()
            // With no ParameterMembership at all, membership is null and so is targetParam, and
            // the element keeps only the terminateActions subsetting.
            val targetParam = membership?.ownedMemberFeature
            // The null check also covers a parameter membership whose ownedMemberFeature is null,
            // in which case no redefinition is attempted.
            if (targetParam != null) {
                redefinedFeature(targetParam, "Actions::terminateActions::terminatedOccurrence")
            }
        }
    /**
     * The subaction form for terminate actions is delegated, unlike the while and for loops, which
     * check isSubaction() inline.
     */
    fun checkTerminateActionUsageSubactionSpecialization(symbol: TerminateActionUsage) =
        safeRun(symbol, "checkTerminateActionUsageSubactionSpecialization") { CheckTerminateActionUsageSubactionSpecialization(symbol, this)() }
    fun checkWhileLoopActionUsageSpecialization(symbol: WhileLoopActionUsage) =
        safeRun(symbol, "checkWhileLoopActionUsageSpecialization") { subsettingFeature(symbol, "Actions::whileLoopActions") }
    fun checkWhileLoopActionUsageSubactionSpecialization(symbol: WhileLoopActionUsage) =
        safeRun(symbol, "checkWhileLoopActionUsageSubactionSpecialization") {
            if (symbol.isSubaction()) {
                subsettingFeature(symbol, "Actions::Action::whileLoops")
            }
        }
    /**
     * For-loop actions follow the same two-method split as while loops: a global subsetting here
     * and a guarded owner-relative subsetting next.
     */
    fun checkForLoopActionUsageSpecialization(symbol: ForLoopActionUsage) =
        safeRun(symbol, "checkForLoopActionUsageSpecialization") { subsettingFeature(symbol, "Actions::forLoopActions") }
    fun checkForLoopActionUsageSubactionSpecialization(symbol: ForLoopActionUsage) =
        safeRun(symbol, "checkForLoopActionUsageSubactionSpecialization") {
            if (symbol.isSubaction()) {
                subsettingFeature(symbol, "Actions::Action::forLoops")
            }
        }
    /**
     * Perform-action handling is delegated. The separate enclosed-performance rule below takes any
     * Step.
     */
    fun checkPerformActionUsageSpecialization(symbol: PerformActionUsage) =
        safeRun(symbol, "checkPerformActionUsageSpecialization") { CheckPerformActionUsageSpecialization(symbol, this)() }
    fun checkStepEnclosedPerformanceSpecialization(symbol: Step) =
        safeRun(symbol, "checkStepEnclosedPerformanceSpecialization") { CheckStepEnclosedPerformanceSpecialization(symbol, this)() }
    /**
     * StateUsage has four entry points: this fixed subsetting plus delegated owned-state, substate
     * and exclusive-state checks.
     */
    fun checkStateUsageSpecialization(symbol: StateUsage) =
        safeRun(symbol, "checkStateUsageSpecialization") { subsettingFeature(symbol, "States::stateActions") }
    fun checkStateUsageOwnedStateSpecialization(symbol: StateUsage) =
        safeRun(symbol, "checkStateUsageOwnedStateSpecialization") { CheckStateUsageOwnedStateSpecialization(symbol, this)() }
    fun checkStateUsageSubstateSpecialization(symbol: StateUsage) =
        safeRun(symbol, "checkStateUsageSubstateSpecialization") { CheckStateUsageSubstateSpecialization(symbol, this)() }
    fun checkStateUsageExclusiveStateSpecialization(symbol: StateUsage) =
        safeRun(symbol, "checkStateUsageExclusiveStateSpecialization") { CheckStateUsageExclusiveStateSpecialization(symbol, this)() }
    /**
     * The transition's own subsetting is fixed here. The action and transition-feature rules for
     * the same element are delegated in the next two methods.
     */
    fun checkTransitionUsageSpecialization(symbol: TransitionUsage) =
        safeRun(symbol, "checkTransitionUsageSpecialization") { subsettingFeature(symbol, "Actions::transitionActions") }
    fun checkTransitionUsageActionSpecialization(symbol: TransitionUsage) =
        safeRun(symbol, "checkTransitionUsageActionSpecialization") { CheckTransitionUsageActionSpecialization(symbol, this)() }
    fun checkTransitionUsageTransitionFeatureSpecialization(symbol: TransitionUsage) =
        safeRun(symbol, "checkTransitionUsageTransitionFeatureSpecialization") { CheckTransitionUsageTransitionFeatureSpecialization(symbol, this)() }
    fun checkExhibitStateUsageSpecialization(symbol: ExhibitStateUsage) =
        safeRun(symbol, "checkExhibitStateUsageSpecialization") { CheckExhibitStateUsageSpecialization(symbol, this)() }
    /**
     * Calculations have one fixed subsetting and one delegated subcalculation rule.
     */
    fun checkCalculationUsageSpecialization(symbol: CalculationUsage) =
        safeRun(symbol, "checkCalculationUsageSpecialization") { subsettingFeature(symbol, "Calculations::calculations") }
    fun checkCalculationUsageSubcalculationSpecialization(symbol: CalculationUsage) =
        safeRun(symbol, "checkCalculationUsageSubcalculationSpecialization") { CheckCalculationUsageSubcalculationSpecialization(symbol, this)() }
    /**
     * ConstraintUsage gets this fixed subsetting, and the checked-constraint and
     * requirement-constraint rules are separate delegated checks.
     */
    fun checkConstraintUsageSpecialization(symbol: ConstraintUsage) =
        safeRun(symbol, "checkConstraintUsageSpecialization") { subsettingFeature(symbol, "Constraints::constraintChecks") }
    fun checkConstraintUsageCheckedConstraintSpecialization(symbol: ConstraintUsage) =
        safeRun(symbol, "checkConstraintUsageCheckedConstraintSpecialization") { CheckConstraintUsageCheckedConstraintSpecialization(symbol, this)() }
    fun checkConstraintUsageRequirementConstraintSpecialization(symbol: ConstraintUsage) =
        safeRun(symbol, "checkConstraintUsageRequirementConstraintSpecialization") { CheckConstraintUsageRequirementConstraintSpecialization(symbol, this)() }
    fun checkAssertConstraintUsageSpecialization(symbol: AssertConstraintUsage) =
        safeRun(symbol, "checkAssertConstraintUsageSpecialization") { CheckAssertConstraintUsageSpecialization(symbol, this)() }
    /**
     * RequirementUsage is split three ways: fixed requirementChecks here, plus delegated
     * subrequirement and verification rules.
     */
    fun checkRequirementUsageSpecialization(symbol: RequirementUsage) =
        safeRun(symbol, "checkRequirementUsageSpecialization") { subsettingFeature(symbol, "Requirements::requirementChecks") }
    fun checkRequirementUsageSubrequirementSpecialization(symbol: RequirementUsage) =
        safeRun(symbol, "checkRequirementUsageSubrequirementSpecialization") { CheckRequirementUsageSubrequirementSpecialization(symbol, this)() }
    fun checkRequirementUsageRequirementVerificationSpecialization(symbol: RequirementUsage) =
        safeRun(symbol, "checkRequirementUsageRequirementVerificationSpecialization") { CheckRequirementUsageRequirementVerificationSpecialization(symbol, this)() }
    fun checkConcernUsageSpecialization(symbol: ConcernUsage) =
        safeRun(symbol, "checkConcernUsageSpecialization") { subsettingFeature(symbol, "Requirements::concernChecks") }
    fun checkConcernUsageFramedConcernSpecialization(symbol: ConcernUsage) =
        safeRun(symbol, "checkConcernUsageFramedConcernSpecialization") { CheckConcernUsageFramedConcernSpecialization(symbol, this)() }
    /**
     * Each case kind (case, analysis case, verification case, use case) follows the same shape: a
     * fixed library subsetting plus a delegated sub-case rule.
     */
    fun checkCaseUsageSpecialization(symbol: CaseUsage) =
        safeRun(symbol, "checkCaseUsageSpecialization") { subsettingFeature(symbol, "Cases::cases") }
    fun checkCaseUsageSubcaseSpecialization(symbol: CaseUsage) =
        safeRun(symbol, "checkCaseUsageSubcaseSpecialization") { CheckCaseUsageSubcaseSpecialization(symbol, this)() }
    fun checkAnalysisCaseUsageSpecialization(symbol: AnalysisCaseUsage) =
        safeRun(symbol, "checkAnalysisCaseUsageSpecialization") { subsettingFeature(symbol, "AnalysisCases::analysisCases") }
    fun checkAnalysisCaseUsageSubAnalysisCaseSpecialization(symbol: AnalysisCaseUsage) =
        safeRun(symbol, "checkAnalysisCaseUsageSubAnalysisCaseSpecialization") { CheckAnalysisCaseUsageSubAnalysisCaseSpecialization(symbol, this)() }
    fun checkVerificationCaseUsageSpecialization(symbol: VerificationCaseUsage) =
        safeRun(symbol, "checkVerificationCaseUsageSpecialization") { subsettingFeature(symbol, "VerificationCases::verificationCases") }
    fun checkVerificationCaseUsageSubVerificationCaseSpecialization(symbol: VerificationCaseUsage) =
        safeRun(symbol, "checkVerificationCaseUsageSubVerificationCaseSpecialization") { CheckVerificationCaseUsageSubVerificationCaseSpecialization(symbol, this)() }
    fun checkUseCaseUsageSpecialization(symbol: UseCaseUsage) =
        safeRun(symbol, "checkUseCaseUsageSpecialization") { subsettingFeature(symbol, "UseCases::useCases") }
    fun checkUseCaseUsageSubUseCaseSpecialization(symbol: UseCaseUsage) =
        safeRun(symbol, "checkUseCaseUsageSubUseCaseSpecialization") { CheckUseCaseUsageSubUseCaseSpecialization(symbol, this)() }
    /**
     * Included use cases are handled entirely by the delegated check. The general use-case
     * subsetting above is a separate method.
     */
    fun checkIncludeUseCaseUsageSpecialization(symbol: IncludeUseCaseUsage) =
        safeRun(symbol, "checkIncludeUseCaseUsageSpecialization") { ImpliedFeatureSpecializationsCheckIncludeUseCaseUsageSpecialization(symbol, this)() }
    fun checkViewUsageSubviewSpecialization(symbol: ViewUsage) =
        safeRun(symbol, "checkViewUsageSubviewSpecialization") { CheckViewUsageSubviewSpecialization(symbol, this)() }
    /**
     * Viewpoints subset a checks feature, much like constraints and requirements do, with
     * satisfaction handled by the delegated rule that follows.
     */
    fun checkViewpointUsageSpecialization(symbol: ViewpointUsage) =
        safeRun(symbol, "checkViewpointUsageSpecialization") { subsettingFeature(symbol, "Views::viewpointChecks") }
    fun checkViewpointUsageViewpointSatisfactionSpecialization(symbol: ViewpointUsage) =
        safeRun(symbol, "checkViewpointUsageViewpointSatisfactionSpecialization") { CheckViewpointUsageViewpointSatisfactionSpecialization(symbol, this)() }
    fun checkRenderingUsageSubrenderingSpecialization(symbol: RenderingUsage) =
        safeRun(symbol, "checkRenderingUsageSubrenderingSpecialization") { CheckRenderingUsageSubrenderingSpecialization(symbol, this)() }
    /**
     * Metadata usages subset metadataItems, while MetadataFeature at the end of the class uses a
     * different library feature.
     */
    fun checkMetadataUsageSpecialization(symbol: MetadataUsage) =
        safeRun(symbol, "checkMetadataUsageSpecialization") { subsettingFeature(symbol, "Metadata::metadataItems") }
    /**
     * Besides the fixed subsetting, this method redefines the first two end features of the
     * succession positionally.
     */
    fun checkSuccessionSpecialization(symbol: Succession) =
        safeRun(symbol, "checkSuccessionSpecialization") {
            subsettingFeature(symbol, "Occurrences::happensBeforeLinks")
            // For each end membership, only the first owned related element is taken, and
            // mapNotNull drops any that are not a Feature. So with ends [x (not a Feature), a, b],
            // the list becomes [a, b].
            val ends = symbol.ownedRelationship
                .filterIsInstance<EndFeatureMembership>()
                .mapNotNull { it.ownedRelatedElement.firstOrNull() as? Feature }
            // With fewer than two feature ends, no redefinitions are added, but the subsetting
            // above still stands. Ends past the second are ignored.
            if (ends.size >= 2) {
                // Order decides the meaning here: the first surviving end becomes the earlier
                // occurrence and the second the later one, so reordering the ends swaps their
                // roles.
                redefinedFeature(ends[0], "Occurrences::HappensBefore::earlierOccurrence")
                redefinedFeature(ends[1], "Occurrences::HappensBefore::laterOccurrence")
            }
        }
    /**
     * This is the plain item subsetting. The subitem rule is the delegated check earlier in the
     * class.
     */
    fun checkItemUsageSpecialization(symbol: ItemUsage) =
        safeRun(symbol, "checkItemUsageSpecialization") { subsettingFeature(symbol, "Items::items") }
    fun checkViewUsageSpecialization(symbol: ViewUsage) =
        safeRun(symbol, "checkViewUsageSpecialization") { subsettingFeature(symbol, "Views::views") }
    fun checkRenderingUsageSpecialization(symbol: RenderingUsage) =
        safeRun(symbol, "checkRenderingUsageSpecialization") { subsettingFeature(symbol, "Views::renderings") }
    fun checkPortUsageSpecialization(symbol: PortUsage) =
        safeRun(symbol, "checkPortUsageSpecialization") { subsettingFeature(symbol, "Ports::ports") }
    /**
     * This is the general connection subsetting. The binary-connection rule is a separate
     * delegated check.
     */
    fun checkConnectionUsageSpecialization(symbol: ConnectionUsage) =
        safeRun(symbol, "checkConnectionUsageSpecialization") { subsettingFeature(symbol, "Connections::connections") }
    fun checkInterfaceUsageSpecialization(symbol: InterfaceUsage) =
        safeRun(symbol, "checkInterfaceUsageSpecialization") { subsettingFeature(symbol, "Interfaces::interfaces") }
    fun checkAllocationUsageSpecialization(symbol: AllocationUsage) =
        safeRun(symbol, "checkAllocationUsageSpecialization") { subsettingFeature(symbol, "Allocations::allocations") }
    /**
     * This subsets messages for every FlowUsage, independent of the delegated flow check earlier.
     */
    fun checkFlowUsageSpecialization(symbol: FlowUsage) =
        safeRun(symbol, "checkFlowUsageSpecialization") { subsettingFeature(symbol, "Flows::messages") }
    /**
     * This is the interface counterpart of checkConnectionUsageBinarySpecialization, delegated the
     * same way.
     */
    fun checkInterfaceUsageBinarySpecialization(symbol: InterfaceUsage) =
        safeRun(symbol, "checkInterfaceUsageBinarySpecialization") { ImpliedFeatureSpecializationsCheckInterfaceUsageBinarySpecialization(symbol, this)() }
    fun checkSatisfyRequirementUsageSpecialization(symbol: SatisfyRequirementUsage) =
        safeRun(symbol, "checkSatisfyRequirementUsageSpecialization") { CheckSatisfyRequirementUsageSpecialization(symbol, this)() }
    /**
     * Binding connectors get a fixed subsetting with no end handling, unlike Succession above.
     */
    fun checkBindingConnectorSpecialization(symbol: BindingConnector) =
        safeRun(symbol, "checkBindingConnectorSpecialization") { subsettingFeature(symbol, "Links::selfLinks") }
    /**
     * End-feature handling for a generic Feature is delegated. It is one of several Feature-typed
     * entry points (object, data value, subobject, occurrence, portion, suboccurrence).
     */
    fun checkFeatureEndSpecialization(symbol: Feature) =
        safeRun(symbol, "checkFeatureEndSpecialization") { CheckFeatureEndSpecialization(symbol, this)() }
    /**
     * Multiplicity subsets a library feature directly, with no owner or subaction condition.
     */
    fun checkMultiplicitySpecialization(symbol: Multiplicity) =
        safeRun(symbol, "checkMultiplicitySpecialization") { subsettingFeature(symbol, "Base::naturals") }
    /**
     * The Feature-typed rules from here on are all delegated, so the library names they use live
     * in their check classes.
     */
    fun checkFeatureObjectSpecialization(symbol: Feature) =
        safeRun(symbol, "checkFeatureObjectSpecialization") { ImpliedFeatureSpecializationsCheckFeatureObjectSpecialization(symbol, this)() }
    fun checkFeatureDataValueSpecialization(symbol: Feature) =
        safeRun(symbol, "checkFeatureDataValueSpecialization") { CheckFeatureDataValueSpecialization(symbol, this)() }
    fun checkFeatureSubobjectSpecialization(symbol: Feature) =
        safeRun(symbol, "checkFeatureSubobjectSpecialization") { ImpliedFeatureSpecializationsCheckFeatureSubobjectSpecialization(symbol, this)() }
    /**
     * This takes an OccurrenceDefinition rather than a usage. It is the only method here whose
     * parameter is a definition.
     */
    fun checkOccurrenceDefinitionMultiplicitySpecialization(symbol: OccurrenceDefinition) =
        safeRun(symbol, "checkOccurrenceDefinitionMultiplicitySpecialization") { CheckOccurrenceDefinitionMultiplicitySpecialization(symbol, this)() }
    fun checkFeatureOccurrenceSpecialization(symbol: Feature) =
        safeRun(symbol, "checkFeatureOccurrenceSpecialization") { ImpliedFeatureSpecializationsCheckFeatureOccurrenceSpecialization(symbol, this)() }
    fun checkFeaturePortionSpecialization(symbol: Feature) =
        safeRun(symbol, "checkFeaturePortionSpecialization") { ImpliedFeatureSpecializationsCheckFeaturePortionSpecialization(symbol, this)() }
    fun checkFeatureSuboccurrenceSpecialization(symbol: Feature) =
        safeRun(symbol, "checkFeatureSuboccurrenceSpecialization") { ImpliedFeatureSpecializationsCheckFeatureSuboccurrenceSpecialization(symbol, this)() }
    /**
     * The Invariant rule is delegated, like the other Feature-level checks around it.
     */
    fun checkInvariantSpecialization(symbol: Invariant) =
        safeRun(symbol, "checkInvariantSpecialization") { ImpliedFeatureSpecializationsCheckInvariantSpecialization(symbol, this)() }
    /**
     * Unlike every other helper here, the two variation checks are constructed from the element
     * alone, without this rule as a second argument.
     */
    fun checkUsageVariationUsageSpecialization(symbol: Usage) =
        safeRun(symbol, "checkUsageVariationUsageSpecialization") { CheckUsageVariationUsageSpecialization(symbol)() }
    fun checkUsageVariationDefinitionSpecialization(symbol: Usage) =
        safeRun(symbol, "checkUsageVariationDefinitionSpecialization") { CheckUsageVariationDefinitionSpecialization(symbol)() }
    /**
     * MetadataFeature subsets metaobjects, while MetadataUsage uses metadataItems. An element
     * matching both types could be passed to either method.
     */
    fun checkMetadataFeatureSpecialization(symbol: MetadataFeature) =
        safeRun(symbol, "checkMetadataFeatureSpecialization") { subsettingFeature(symbol, "Metaobjects::metaobjects") }
}
