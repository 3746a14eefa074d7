/*
 * Registers every reference and property change strategy with Guice as members of one multibound
 * set of ReferenceChangeStrategy. Name-driven strategies are built here with their property names
 * and bound as ready-made instances. Enum strategies get the single property name they handle. The
 * other strategies are bound by class, and Guice constructs them and injects their dependencies.
 * Code that injects the set sees all these strategies and can choose among them through each one's
 * isSupported.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import com.google.inject.AbstractModule
import com.google.inject.multibindings.Multibinder

/**
 * Guice module for property change strategies.
 *
 */
class PropertyChangeStrategyModule : AbstractModule() {

    /**
     * Guice calls this once, while building the injector that installs this module.
     */
    override fun configure() {
        // Each addBinding call adds one element to the injected Set<ReferenceChangeStrategy>;
        // Guice's multibinder iterates the set in binding order, so the order of the calls below
        // is the order a consumer sees.
        val binder = Multibinder.newSetBinder(
            binder(),
            ReferenceChangeStrategy::class.java
        )

        // Simple property changes
        binder.addBinding().toInstance(SimplePropertyChangeStrategy(setOf(
            "declaredName", "declaredShortName", "locale", "body", "language"
        )))

        // The boolean flags share the same simple strategy class as the text properties, and are
        // told apart only by property name in this set.
        binder.addBinding().toInstance(SimplePropertyChangeStrategy(setOf(
            // Boolean properties
            "isImpliedIncluded", "isImplied", "isImportAll", "isRecursive",
            "isAbstract", "isSufficient",
            "isComposite", "isConstant", "isDerived", "isEnd",
            "isOrdered", "isPortion", "isUnique", "isVariable",
            "isNegated",
            "isDefault", "isInitial", "isStandard",
        )))

        // Value property change for attributes and enumerations
        binder.addBinding().toInstance(SimplePropertyChangeStrategy(setOf("value")))

        binder.addBinding().toInstance(SimplePropertyChangeStrategy(setOf("value")))

        // Enum properties
        binder.addBinding().toInstance(VisibilityKindChangeStrategy("visibility"))
        // Each enum strategy is built with the name of the single property it handles, here
        // "direction".
        binder.addBinding().toInstance(FeatureDirectionKindChangeStrategy("direction"))

        // Reference property changes
        binder.addBinding().to(ConjugationChangeStrategy::class.java)
        // Class bindings such as this one let Guice create the object, so a constructor that needs
        // injected services works without changes here.
        binder.addBinding().to(SubclassificationChangeStrategy::class.java)
        binder.addBinding().to(FeatureTypingChangeStrategy::class.java)
        binder.addBinding().to(SubsettingChangeStrategy::class.java)
        binder.addBinding().to(ReferenceSubsettingFeatureChangeStrategy::class.java)
        binder.addBinding().to(MetaclassChangeStrategy::class.java)
        binder.addBinding().to(ExpressionFunctionChangeStrategy::class.java)

        // Multiplicity changes
        binder.addBinding().to(LowerBoundChangeStrategy::class.java)
        // Lower and upper bounds are registered as two separate strategies, one per bound.
        binder.addBinding().to(UpperBoundChangeStrategy::class.java)

        // Feature value property changes
        binder.addBinding().to(FeatureValueChangeStrategy::class.java)
        binder.addBinding().to(BoundChangeStrategy::class.java)

        // Expression - function changes
        binder.addBinding().to(FunctionExpressionChangeStrategy::class.java)

        // Behavior-related property changes
        binder.addBinding().to(EntryActionChangeStrategy::class.java)
        // Entry, do and exit actions each have their own strategy class.
        binder.addBinding().to(DoActionChangeStrategy::class.java)
        binder.addBinding().to(ExitActionChangeStrategy::class.java)
        binder.addBinding().to(IsParallelChangeStrategy::class.java)

        // Transition
        binder.addBinding().to(TriggerActionChangeStrategy::class.java)
        // Guard expression and effect action changes for transitions are registered next to the
        // trigger strategy.
        binder.addBinding().to(GuardExpressionChangeStrategy::class.java)
        binder.addBinding().to(EffectActionChangeStrategy::class.java)

        // Requirement property changes
        binder.addBinding().to(RequiredConstraintChangeStrategy::class.java)
        binder.addBinding().to(AssumedConstraintChangeStrategy::class.java)
        binder.addBinding().to(RequirementTextChangeStrategy::class.java)
        // Requirement text and requirement id edits are handled by two separate strategies.
        binder.addBinding().to(ReqIdChangeStrategy::class.java)
        binder.addBinding().to(SatisfiedViewpointChangeStrategy::class.java)

        // ViewUsage property changes
        binder.addBinding().to(ViewChangeStrategy::class.java)
        binder.addBinding().to(ViewConditionChangeStrategy::class.java)
        // Exposed elements and viewpoint stakeholders sit with the other view strategies.
        binder.addBinding().to(ExposedElementChangeStrategy::class.java)
        binder.addBinding().to(ViewpointStakeholderChangeStrategy::class.java)

        // ViewpointDef/Usage property changes
        binder.addBinding().to(SysMLTypeReferenceChangeStrategy::class.java)

        // UseCaseDef/Usage property changes
        binder.addBinding().to(IncludedUseCaseChangeStrategy::class.java)
        // Both directions of use case inclusion are registered, one class for each.
        binder.addBinding().to(UseCaseIncludedChangeStrategy::class.java)

        // ConcernDef/Usage property changes
        binder.addBinding().to(AssertedConstraintChangeStrategy::class.java)
        binder.addBinding().to(OwnedConcernChangeStrategy::class.java)
        binder.addBinding().to(ReferencedConcernChangeStrategy::class.java)

        // RequirementDef/Usage property changes
        binder.addBinding().to(OwnedRequirementChangeStrategy::class.java)

        // VerificationCaseDef/Usage property changes
        binder.addBinding().to(VerifiedRequirementChangeStrategy::class.java)
        // Satisfied requirement and satisfying feature changes are two separate strategies
        // registered after verified requirements.
        binder.addBinding().to(SatisfiedRequirementChangeStrategy::class.java)
        binder.addBinding().to(SatisfyingFeatureChangeStrategy::class.java)

        // ReturnParameterMembership / ResultExpressionMembership
        binder.addBinding().to(ResultExpressionChangeStrategy::class.java)

        // PerformActionUsage
        binder.addBinding().to(PerformedActionChangeStrategy::class.java)

        // ExhibitStateUsage
        binder.addBinding().to(ExhibitedStateChangeStrategy::class.java)

        // AcceptActionUsage
        binder.addBinding().to(PayloadArgumentChangeStrategy::class.java)

        // SendActionUsage
        binder.addBinding().to(SendPayloadArgumentChangeStrategy::class.java)
        // Receiver changes for send actions go through ReceiverArgumentChangeStrategy, which
        // replaces only the membership that owns the current receiver Expression.
        binder.addBinding().to(ReceiverArgumentChangeStrategy::class.java)
        binder.addBinding().to(SenderArgumentChangeStrategy::class.java)

        // TerminateAction
        binder.addBinding().to(TerminatedOccurrenceArgumentChangeStrategy::class.java)

        // AssignmentAction
        binder.addBinding().to(AssignmentReferentChangeStrategy::class.java)

        // LoopAction
        binder.addBinding().to(LoopVariableChangeStrategy::class.java)
        // The loop body strategy follows the loop variable strategy in set order.
        binder.addBinding().to(BodyActionChangeStrategy::class.java)

        // IfAction
        binder.addBinding().to(IfArgumentChangeStrategy::class.java)
        binder.addBinding().to(ThenActionChangeStrategy::class.java)
        binder.addBinding().to(ElseActionChangeStrategy::class.java)
        // This binding is the last element added to the set.
        binder.addBinding().to(FlowEndChangeStrategy::class.java)
    }
}
