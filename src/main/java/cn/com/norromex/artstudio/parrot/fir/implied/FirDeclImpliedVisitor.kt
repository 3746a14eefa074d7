/*
 * Runs implied-element checks on SysML model elements by type, using the EMF-generated
 * SysmlSwitch. Each case passes the element to one or more of five optional helpers, calling a
 * check on each. Every case returns null, so the switch does not stop at the element's most
 * specific metaclass. It goes on through each supertype case and then to defaultCase. One element
 * therefore gets the checks of all its ancestors: a PartUsage also passes through the ItemUsage,
 * OccurrenceUsage, Usage, Feature and Type cases. The helpers from the constructor are the only
 * state, and a null helper means its checks are skipped, so a visitor built with no arguments
 * checks nothing.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.ActionDefinition
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.ActorMembership
import org.eclipse.syson.sysml.AllocationDefinition
import org.eclipse.syson.sysml.AllocationUsage
import org.eclipse.syson.sysml.AnalysisCaseDefinition
import org.eclipse.syson.sysml.AnalysisCaseUsage
import org.eclipse.syson.sysml.AnnotatingElement
import org.eclipse.syson.sysml.Annotation
import org.eclipse.syson.sysml.AssertConstraintUsage
import org.eclipse.syson.sysml.AssignmentActionUsage
import org.eclipse.syson.sysml.Association
import org.eclipse.syson.sysml.AssociationStructure
import org.eclipse.syson.sysml.AttributeDefinition
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.Behavior
import org.eclipse.syson.sysml.BindingConnector
import org.eclipse.syson.sysml.BindingConnectorAsUsage
import org.eclipse.syson.sysml.BooleanExpression
import org.eclipse.syson.sysml.CalculationDefinition
import org.eclipse.syson.sysml.CalculationUsage
import org.eclipse.syson.sysml.CaseDefinition
import org.eclipse.syson.sysml.CaseUsage
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.CollectExpression
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.ConcernDefinition
import org.eclipse.syson.sysml.ConcernUsage
import org.eclipse.syson.sysml.ConjugatedPortDefinition
import org.eclipse.syson.sysml.ConjugatedPortTyping
import org.eclipse.syson.sysml.Conjugation
import org.eclipse.syson.sysml.ConnectionDefinition
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.Connector
import org.eclipse.syson.sysml.ConnectorAsUsage
import org.eclipse.syson.sysml.ConstraintDefinition
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.ConstructorExpression
import org.eclipse.syson.sysml.ControlNode
import org.eclipse.syson.sysml.CrossSubsetting
import org.eclipse.syson.sysml.DataType
import org.eclipse.syson.sysml.DecisionNode
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.Differencing
import org.eclipse.syson.sysml.Disjoining
import org.eclipse.syson.sysml.Documentation
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.ElementFilterMembership
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.EnumerationDefinition
import org.eclipse.syson.sysml.EnumerationUsage
import org.eclipse.syson.sysml.EventOccurrenceUsage
import org.eclipse.syson.sysml.ExhibitStateUsage
import org.eclipse.syson.sysml.Expose
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.FeatureInverting
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.Flow
import org.eclipse.syson.sysml.FlowDefinition
import org.eclipse.syson.sysml.FlowEnd
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.ForLoopActionUsage
import org.eclipse.syson.sysml.ForkNode
import org.eclipse.syson.sysml.FramedConcernMembership
import org.eclipse.syson.sysml.Function
import org.eclipse.syson.sysml.IfActionUsage
import org.eclipse.syson.sysml.Import
import org.eclipse.syson.sysml.IncludeUseCaseUsage
import org.eclipse.syson.sysml.IndexExpression
import org.eclipse.syson.sysml.InstantiationExpression
import org.eclipse.syson.sysml.Interaction
import org.eclipse.syson.sysml.InterfaceDefinition
import org.eclipse.syson.sysml.InterfaceUsage
import org.eclipse.syson.sysml.Intersecting
import org.eclipse.syson.sysml.Invariant
import org.eclipse.syson.sysml.InvocationExpression
import org.eclipse.syson.sysml.ItemDefinition
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.JoinNode
import org.eclipse.syson.sysml.LibraryPackage
import org.eclipse.syson.sysml.LiteralBoolean
import org.eclipse.syson.sysml.LiteralExpression
import org.eclipse.syson.sysml.LiteralInfinity
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.LiteralRational
import org.eclipse.syson.sysml.LiteralString
import org.eclipse.syson.sysml.LoopActionUsage
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.MembershipExpose
import org.eclipse.syson.sysml.MembershipImport
import org.eclipse.syson.sysml.MergeNode
import org.eclipse.syson.sysml.Metaclass
import org.eclipse.syson.sysml.MetadataAccessExpression
import org.eclipse.syson.sysml.MetadataDefinition
import org.eclipse.syson.sysml.MetadataFeature
import org.eclipse.syson.sysml.MetadataUsage
import org.eclipse.syson.sysml.Multiplicity
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.NamespaceExpose
import org.eclipse.syson.sysml.NamespaceImport
import org.eclipse.syson.sysml.NullExpression
import org.eclipse.syson.sysml.ObjectiveMembership
import org.eclipse.syson.sysml.OccurrenceDefinition
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.OperatorExpression
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.PayloadFeature
import org.eclipse.syson.sysml.PerformActionUsage
import org.eclipse.syson.sysml.PortConjugation
import org.eclipse.syson.sysml.PortDefinition
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.Predicate
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.RenderingDefinition
import org.eclipse.syson.sysml.RenderingUsage
import org.eclipse.syson.sysml.RequirementConstraintMembership
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.RequirementVerificationMembership
import org.eclipse.syson.sysml.ResultExpressionMembership
import org.eclipse.syson.sysml.ReturnParameterMembership
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.eclipse.syson.sysml.SelectExpression
import org.eclipse.syson.sysml.SendActionUsage
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.StakeholderMembership
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateSubactionMembership
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.Step
import org.eclipse.syson.sysml.Structure
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.SubjectMembership
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.Succession
import org.eclipse.syson.sysml.SuccessionAsUsage
import org.eclipse.syson.sysml.SuccessionFlow
import org.eclipse.syson.sysml.SuccessionFlowUsage
import org.eclipse.syson.sysml.TerminateActionUsage
import org.eclipse.syson.sysml.TextualRepresentation
import org.eclipse.syson.sysml.TransitionFeatureMembership
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.TriggerInvocationExpression
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.TypeFeaturing
import org.eclipse.syson.sysml.Unioning
import org.eclipse.syson.sysml.Usage
import org.eclipse.syson.sysml.UseCaseDefinition
import org.eclipse.syson.sysml.UseCaseUsage
import org.eclipse.syson.sysml.VariantMembership
import org.eclipse.syson.sysml.VerificationCaseDefinition
import org.eclipse.syson.sysml.VerificationCaseUsage
import org.eclipse.syson.sysml.ViewDefinition
import org.eclipse.syson.sysml.ViewRenderingMembership
import org.eclipse.syson.sysml.ViewUsage
import org.eclipse.syson.sysml.ViewpointDefinition
import org.eclipse.syson.sysml.ViewpointUsage
import org.eclipse.syson.sysml.WhileLoopActionUsage
import org.eclipse.syson.sysml.util.SysmlSwitch

/**
 * MBSE创建隐含元素的switch分发类
 *
 * 基于 **org.eclipse.syson.sysml.util.SysmlSwitch** 实现，按元素类型将元素分发给各隐含规则进行检查。
 */
class FirDeclImpliedVisitor(
        private val rule: ImpliedRule? = null,
        private val subclassifications: ImpliedSubclassifications? = null,
        private val featureSpecializations: ImpliedFeatureSpecializations? = null,
        private val expressionSemantics: ImpliedExpressionSemantics? = null,
        private val impliedAfterExpression: ImpliedAfterExpression? = null
) : SysmlSwitch<Any>() {

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.AcceptActionUsage
     */
    override fun caseAcceptActionUsage(obj: AcceptActionUsage): Any? {
        // The trigger-action check runs first, then the subaction check, then the general check.
        // After the null return the switch goes on to caseActionUsage and its ancestors, so an
        // accept action also gets every ActionUsage, Step and Feature check.
        featureSpecializations?.checkAcceptActionUsageTriggerActionSpecialization(obj)
        featureSpecializations?.checkAcceptActionUsageSubactionSpecialization(obj)
        featureSpecializations?.checkAcceptActionUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ActionDefinition
     */
    override fun caseActionDefinition(obj: ActionDefinition): Any? {
        // Only the subclassification helper is asked here. After this, the walk reaches
        // caseOccurrenceDefinition, caseBehavior and caseClass, so an action definition collects
        // checks from several levels of the classifier hierarchy.
        subclassifications?.checkActionDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ActionUsage
     */
    override fun caseActionUsage(obj: ActionUsage): Any? {
        // ActionUsage is both an OccurrenceUsage and a Step, so the walk runs the occurrence, step
        // and feature checks after these. The state-action redefinition is the only check here
        // that belongs to the rule helper, and it runs last.
        featureSpecializations?.checkActionUsageOwnedActionSpecialization(obj)
        featureSpecializations?.checkActionUsageSubactionSpecialization(obj)
        featureSpecializations?.checkActionUsageSpecialization(obj)
        rule?.checkActionUsageStateActionRedefinition(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ActorMembership
     */
    override fun caseActorMembership(obj: ActorMembership): Any? {
        // Actor memberships get no implied check. Their membership supertype cases are empty too,
        // so the walk ends at caseElement and defaultCase with nothing done.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.AllocationDefinition
     */
    override fun caseAllocationDefinition(obj: AllocationDefinition): Any? {
        // An allocation definition is a connection definition, so the binary and general
        // connection-definition checks in caseConnectionDefinition run after this one.
        subclassifications?.checkAllocationDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.AllocationUsage
     */
    override fun caseAllocationUsage(obj: AllocationUsage): Any? {
        // An allocation usage likewise goes on into caseConnectionUsage, which gives it the binary
        // connection check as well as this allocation check.
        featureSpecializations?.checkAllocationUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.AnalysisCaseDefinition
     */
    override fun caseAnalysisCaseDefinition(obj: AnalysisCaseDefinition): Any? {
        // The walk then passes the case, calculation and action definition cases. An analysis case
        // definition therefore collects several layers of definition checks, with this one first.
        subclassifications?.checkAnalysisCaseDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.AnalysisCaseUsage
     */
    override fun caseAnalysisCaseUsage(obj: AnalysisCaseUsage): Any? {
        // The sub-analysis-case check comes before the general analysis-case check. Both are
        // followed by the CaseUsage and CalculationUsage cases reached through the supertype walk.
        featureSpecializations?.checkAnalysisCaseUsageSubAnalysisCaseSpecialization(obj)
        featureSpecializations?.checkAnalysisCaseUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.AnnotatingElement
     */
    override fun caseAnnotatingElement(obj: AnnotatingElement): Any? {
        // This case must return null. Metadata features are both annotating elements and features,
        // and a non-null result here could end the walk before their feature checks run.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Annotation
     */
    override fun caseAnnotation(obj: Annotation): Any? {
        // Annotation relationships get no check. They fall through to the Relationship and Element
        // cases, which are also empty.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.AssertConstraintUsage
     */
    override fun caseAssertConstraintUsage(obj: AssertConstraintUsage): Any? {
        // An asserted constraint is both a ConstraintUsage and an Invariant. After this check the
        // walk reaches both of those cases, and the BooleanExpression and Expression checks beyond
        // them.
        featureSpecializations?.checkAssertConstraintUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.AssignmentActionUsage
     */
    override fun caseAssignmentActionUsage(obj: AssignmentActionUsage): Any? {
        // The two featureSpecializations checks come first. They are followed by three
        // expressionSemantics redefinitions: accessed feature, referent and starting point. With
        // expressionSemantics null, only the first two calls run.
        featureSpecializations?.checkAssignmentActionUsageSubactionSpecialization(obj)
        featureSpecializations?.checkAssignmentActionUsageSpecialization(obj)
        expressionSemantics?.checkAssignmentActionUsageAccessedFeatureRedefinition(obj)
        expressionSemantics?.checkAssignmentActionUsageReferentRedefinition(obj)
        expressionSemantics?.checkAssignmentActionUsageStartingAtRedefinition(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Association
     */
    override fun caseAssociation(obj: Association): Any? {
        // Associations have no check of their own. The null return lets the walk go on to
        // caseClassifier and caseType, where the type-level subclassification check is made.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.AssociationStructure
     */
    override fun caseAssociationStructure(obj: AssociationStructure): Any? {
        // Through the supertype walk an association structure reaches caseStructure, so it gets
        // the structure specialization check even though this case does nothing.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.AttributeDefinition
     */
    override fun caseAttributeDefinition(obj: AttributeDefinition): Any? {
        // Nothing is added here. Attribute definitions get their specialization check from
        // caseDataType, which comes later in the walk.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.AttributeUsage
     */
    override fun caseAttributeUsage(obj: AttributeUsage): Any? {
        // After this check the walk passes caseUsage and caseFeature, so the variation checks and
        // the long list of feature checks apply to attribute usages too.
        featureSpecializations?.checkAttributeUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Behavior
     */
    override fun caseBehavior(obj: Behavior): Any? {
        // A behavior then reaches caseClass and caseType, so it is checked at three levels of the
        // classifier hierarchy. Functions, interactions and action definitions reach this case
        // from below.
        subclassifications?.checkBehaviorSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.BindingConnector
     */
    override fun caseBindingConnector(obj: BindingConnector): Any? {
        // Plain binding connectors get no dedicated check. They still pass the empty caseConnector
        // and then caseFeature.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.BindingConnectorAsUsage
     */
    override fun caseBindingConnectorAsUsage(obj: BindingConnectorAsUsage): Any? {
        // Despite its general name, checkBindingConnectorSpecialization is called only from this
        // as-usage case, so a plain BindingConnector never reaches it from this visitor.
        featureSpecializations?.checkBindingConnectorSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.BooleanExpression
     */
    override fun caseBooleanExpression(obj: BooleanExpression): Any? {
        // Boolean expressions are checked here, then again as expressions in caseExpression, and
        // further up as steps and features. Invariants and constraint usages reach this case from
        // below.
        expressionSemantics?.checkBooleanExpressionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.CalculationDefinition
     */
    override fun caseCalculationDefinition(obj: CalculationDefinition): Any? {
        // A calculation definition is both an action definition and a function, so
        // caseActionDefinition and caseFunction each run their checks after this one.
        subclassifications?.checkCalculationDefinitionSpecialization(obj)
        return null
    }


    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.CalculationUsage
     */
    override fun caseCalculationUsage(obj: CalculationUsage): Any? {
        // The subcalculation check comes before the general calculation check. The walk then
        // visits the ActionUsage and Expression cases, because a calculation usage is both.
        featureSpecializations?.checkCalculationUsageSubcalculationSpecialization(obj)
        featureSpecializations?.checkCalculationUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.CaseDefinition
     */
    override fun caseCaseDefinition(obj: CaseDefinition): Any? {
        // Case definitions go on into caseCalculationDefinition, so every calculation-definition
        // check applies to them as well.
        subclassifications?.checkCaseDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.CaseUsage
     */
    override fun caseCaseUsage(obj: CaseUsage): Any? {
        // The subcase check comes before the general case check. Use case, verification case and
        // analysis case usages reach this pair after their own cases.
        featureSpecializations?.checkCaseUsageSubcaseSpecialization(obj)
        featureSpecializations?.checkCaseUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Class
     */
    override fun caseClass(obj: org.eclipse.syson.sysml.Class): Any? {
        // Every class reaches this check, including behaviors and occurrence definitions, because
        // their own cases return null and the walk goes up to caseClass.
        subclassifications?.checkClassSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Classifier
     */
    override fun caseClassifier(obj: Classifier): Any? {
        // Classifiers need nothing beyond the type check that caseType makes next.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.CollectExpression
     */
    override fun caseCollectExpression(obj: CollectExpression): Any? {
        // Collect expressions have no check of their own. Through OperatorExpression they reach
        // caseInvocationExpression and then caseExpression.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Comment
     */
    override fun caseComment(obj: Comment): Any? {
        // Comments pass through unchecked. The walk runs through the empty AnnotatingElement and
        // Element cases and ends in defaultCase.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ConcernDefinition
     */
    override fun caseConcernDefinition(obj: ConcernDefinition): Any? {
        // A concern definition is a requirement definition, so caseRequirementDefinition still
        // runs after this, along with the constraint-definition case beyond it.
        subclassifications?.checkConcernDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ConcernUsage
     */
    override fun caseConcernUsage(obj: ConcernUsage): Any? {
        // The framed-concern check runs before the general concern check. caseRequirementUsage
        // follows, which adds the rule helper's objective redefinition.
        featureSpecializations?.checkConcernUsageFramedConcernSpecialization(obj)
        featureSpecializations?.checkConcernUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ConjugatedPortDefinition
     */
    override fun caseConjugatedPortDefinition(obj: ConjugatedPortDefinition): Any? {
        // Conjugated port definitions still reach casePortDefinition through the walk, so the port
        // definition check applies to them.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ConjugatedPortTyping
     */
    override fun caseConjugatedPortTyping(obj: ConjugatedPortTyping): Any? {
        // This is a kind of FeatureTyping, and every relationship case above it is empty, so these
        // relationships get no checks from this class.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Conjugation
     */
    override fun caseConjugation(obj: Conjugation): Any? {
        // Conjugation relationships get no checks. They fall through to the empty Relationship and
        // Element cases.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ConnectionDefinition
     */
    override fun caseConnectionDefinition(obj: ConnectionDefinition): Any? {
        // The binary check comes before the general check. Allocation and interface definitions
        // reach this pair after their own cases.
        subclassifications?.checkConnectionDefinitionBinarySpecialization(obj)
        subclassifications?.checkConnectionDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ConnectionUsage
     */
    override fun caseConnectionUsage(obj: ConnectionUsage): Any? {
        // Allocation and interface usages specialize ConnectionUsage, so they reach these two
        // checks after their own, binary check first.
        featureSpecializations?.checkConnectionUsageBinarySpecialization(obj)
        featureSpecializations?.checkConnectionUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Connector
     */
    override fun caseConnector(obj: Connector): Any? {
        // Connectors need nothing here. The caseFeature reached later supplies the end-feature and
        // general feature checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ConnectorAsUsage
     */
    override fun caseConnectorAsUsage(obj: ConnectorAsUsage): Any? {
        // This type is a shared supertype of binding, succession and flow usages. Its empty case
        // only lets them go on to the Usage and Connector cases.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ConstraintDefinition
     */
    override fun caseConstraintDefinition(obj: ConstraintDefinition): Any? {
        // Constraint definitions also reach the Predicate case and then caseFunction, so the
        // function specialization check applies after this one.
        subclassifications?.checkConstraintDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ConstraintUsage
     */
    override fun caseConstraintUsage(obj: ConstraintUsage): Any? {
        // The requirement-constraint and checked-constraint checks come before the general check.
        // Assertion, requirement and concern usages all reach this case after their own.
        featureSpecializations?.checkConstraintUsageRequirementConstraintSpecialization(obj)
        featureSpecializations?.checkConstraintUsageCheckedConstraintSpecialization(obj)
        featureSpecializations?.checkConstraintUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ConstructorExpression
     */
    override fun caseConstructorExpression(obj: ConstructorExpression): Any? {
        // Both calls go to expressionSemantics, so a visitor without that helper checks nothing in
        // this case. The walk still reaches caseExpression afterwards.
        expressionSemantics?.checkConstructorExpressionSpecialization(obj)
        expressionSemantics?.checkConstructorExpressionResultSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ControlNode
     */
    override fun caseControlNode(obj: ControlNode): Any? {
        // Decision, fork, join and merge nodes each reach this generic control-node check after
        // their own, and then the ActionUsage checks.
        featureSpecializations?.checkControlNodeSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.CrossSubsetting
     */
    override fun caseCrossSubsetting(obj: CrossSubsetting): Any? {
        // Cross subsettings are relationships only, and nothing is checked for them.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.DataType
     */
    override fun caseDataType(obj: DataType): Any? {
        // Attribute and enumeration definitions inherit from DataType, so they all get this check
        // through the walk.
        subclassifications?.checkDataTypeSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.DecisionNode
     */
    override fun caseDecisionNode(obj: DecisionNode): Any? {
        // After this the walk goes on to caseControlNode and caseActionUsage. A decision node's
        // outgoing successions are checked separately, in caseSuccession, on the succession
        // elements themselves.
        featureSpecializations?.checkDecisionNodeSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Definition
     */
    override fun caseDefinition(obj: Definition): Any? {
        // Definitions have no general check. Each definition kind gets its checks from its own
        // case and from the Classifier and Type cases that follow.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Dependency
     */
    override fun caseDependency(obj: Dependency): Any? {
        // Dependencies are relationships only, and nothing implied is checked for them.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Differencing
     */
    override fun caseDifferencing(obj: Differencing): Any? {
        // Differencing relationships get no checks. Intersecting and Unioning are handled the same
        // way.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Disjoining
     */
    override fun caseDisjoining(obj: Disjoining): Any? {
        // Disjoining relationships get no checks and go on to the empty Relationship case.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Documentation
     */
    override fun caseDocumentation(obj: Documentation): Any? {
        // Documentation is a Comment, and the Comment case is empty too, so no check applies.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Element
     */
    override fun caseElement(obj: Element): Any? {
        // caseElement is the last metaclass case in every walk. Its null return hands control to
        // defaultCase, so whatever defaultCase returns is what doSwitch returns.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ElementFilterMembership
     */
    override fun caseElementFilterMembership(obj: ElementFilterMembership): Any? {
        // Filter memberships get no checks and fall through to the empty owning-membership and
        // membership cases.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.EndFeatureMembership
     */
    override fun caseEndFeatureMembership(obj: EndFeatureMembership): Any? {
        // End feature memberships get no checks. Ends are checked on the feature itself, in
        // caseFeature.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.EnumerationDefinition
     */
    override fun caseEnumerationDefinition(obj: EnumerationDefinition): Any? {
        // Enumeration definitions rely on the AttributeDefinition and DataType cases that come
        // later in the walk.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.EnumerationUsage
     */
    override fun caseEnumerationUsage(obj: EnumerationUsage): Any? {
        // Enumeration usages get the attribute-usage check when the walk reaches
        // caseAttributeUsage.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.EventOccurrenceUsage
     */
    override fun caseEventOccurrenceUsage(obj: EventOccurrenceUsage): Any? {
        // After this check an event occurrence usage goes on into caseOccurrenceUsage for the
        // suboccurrence, snapshot and time-slice checks.
        featureSpecializations?.checkEventOccurrenceSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ExhibitStateUsage
     */
    override fun caseExhibitStateUsage(obj: ExhibitStateUsage): Any? {
        // An exhibit state usage is both a StateUsage and a PerformActionUsage, so both cases run
        // their checks after this one.
        featureSpecializations?.checkExhibitStateUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Expose
     */
    override fun caseExpose(obj: Expose): Any? {
        // Expose is a kind of Import, and both cases are empty.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Expression
     */
    override fun caseExpression(obj: Expression): Any? {
        // Every kind of expression, from literals to invocations, reaches these two checks after
        // its own case. It then reaches caseStep, which makes two more enclosed-performance
        // checks, so an expression goes through three checks of that name.
        expressionSemantics?.checkExpressionSpecialization(obj)
        expressionSemantics?.checkExpressionEnclosedPerformanceSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Feature
     */
    override fun caseFeature(obj: Feature): Any? {
        // Nearly every element that is a feature ends up here: usages, steps, expressions,
        // connectors and multiplicities. The calls switch between helpers, and several check names
        // exist on two helpers, so each helper gets its own pass in the order written.
        featureSpecializations?.checkFeatureEndSpecialization(obj)
        featureSpecializations?.checkFeatureSpecialization(obj)
        // Cross-feature specialization and type featuring both come from expressionSemantics, and
        // they run only when that helper is present.
        expressionSemantics?.checkFeatureOwnedCrossFeatureSpecialization(obj)
        expressionSemantics?.checkFeatureOwnedCrossFeatureTypeFeaturing(obj)
        // The object specialization check is asked of featureSpecializations and then of
        // expressionSemantics, one after the other.
        featureSpecializations?.checkFeatureObjectSpecialization(obj)
        expressionSemantics?.checkFeatureObjectSpecialization(obj)
        featureSpecializations?.checkFeatureSubobjectSpecialization(obj)
        featureSpecializations?.checkFeatureOccurrenceSpecialization(obj)
        featureSpecializations?.checkFeaturePortionSpecialization(obj)
        featureSpecializations?.checkFeatureSuboccurrenceSpecialization(obj)
        // The data-value check follows the same pattern: featureSpecializations first, then
        // expressionSemantics.
        featureSpecializations?.checkFeatureDataValueSpecialization(obj)
        expressionSemantics?.checkFeatureDataValueSpecialization(obj)
        expressionSemantics?.checkFeatureFlowFeatureRedefinition(obj)
        expressionSemantics?.checkFeatureEndRedefinition(obj)
        // Parameter redefinition is asked of the rule helper first and of expressionSemantics
        // next.
        rule?.checkFeatureParameterRedefinition(obj)
        expressionSemantics?.checkFeatureParameterRedefinition(obj)
        expressionSemantics?.checkFeatureResultRedefinition(obj)
        // These two calls are the only uses of impliedAfterExpression in the class, so that helper
        // is only ever given features.
        impliedAfterExpression?.checkFeatureValuationSpecialization(obj)
        impliedAfterExpression?.checkFeatureCrossingSpecialization(obj)
        // This runs last, after the expressionSemantics cross-feature specialization and
        // type-featuring checks made earlier in this case.
        rule?.checkFeatureOwnedCrossFeatureRedefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.FeatureChainExpression
     */
    override fun caseFeatureChainExpression(obj: FeatureChainExpression): Any? {
        // The source-target redefinition runs first, then the result specialization, then the
        // target redefinition. The walk then reaches the OperatorExpression and
        // InvocationExpression cases.
        expressionSemantics?.checkFeatureChainExpressionSourceTargetRedefinition(obj)
        expressionSemantics?.checkFeatureChainExpressionResultSpecialization(obj)
        expressionSemantics?.checkFeatureChainExpressionTargetRedefinition(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.FeatureChaining
     */
    override fun caseFeatureChaining(obj: FeatureChaining): Any? {
        // Feature chaining relationships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.FeatureInverting
     */
    override fun caseFeatureInverting(obj: FeatureInverting): Any? {
        // Feature inverting relationships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.FeatureMembership
     */
    override fun caseFeatureMembership(obj: FeatureMembership): Any? {
        // Feature memberships carry no checks. The features they own are checked when they are
        // visited themselves.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.FeatureReferenceExpression
     */
    override fun caseFeatureReferenceExpression(obj: FeatureReferenceExpression): Any? {
        // Only the result specialization applies here, and it belongs to expressionSemantics. The
        // Expression and Step checks follow in the walk.
        expressionSemantics?.checkFeatureReferenceExpressionResultSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.FeatureTyping
     */
    override fun caseFeatureTyping(obj: FeatureTyping): Any? {
        // Feature typings get no checks and go on to the empty Specialization case.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.FeatureValue
     */
    override fun caseFeatureValue(obj: FeatureValue): Any? {
        // Feature values are memberships, not features, so nothing here touches the feature
        // checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Flow
     */
    override fun caseFlow(obj: Flow): Any? {
        // Flows have no check of their own. As connectors and steps they still reach caseStep and
        // caseFeature.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.FlowDefinition
     */
    override fun caseFlowDefinition(obj: FlowDefinition): Any? {
        // The binary check comes before the general flow-definition check, as it does for
        // connection and interface definitions.
        subclassifications?.checkFlowDefinitionBinarySpecialization(obj)
        subclassifications?.checkFlowDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.FlowEnd
     */
    override fun caseFlowEnd(obj: FlowEnd): Any? {
        // Flow ends get only the feature checks reached later in the walk.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.FlowUsage
     */
    override fun caseFlowUsage(obj: FlowUsage): Any? {
        // The flow-feature check comes before the general check. Succession flow usages reach this
        // pair after their own case.
        featureSpecializations?.checkFlowUsageFlowSpecialization(obj)
        featureSpecializations?.checkFlowUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ForkNode
     */
    override fun caseForkNode(obj: ForkNode): Any? {
        // After the fork-specific check the walk reaches caseControlNode for the generic node
        // check.
        featureSpecializations?.checkForkNodeSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ForLoopActionUsage
     */
    override fun caseForLoopActionUsage(obj: ForLoopActionUsage): Any? {
        // After the two action checks, the rule helper redefines the loop variable. The empty
        // LoopActionUsage case then passes control on to caseActionUsage.
        featureSpecializations?.checkForLoopActionUsageSubactionSpecialization(obj)
        featureSpecializations?.checkForLoopActionUsageSpecialization(obj)
        rule?.checkForLoopActionUsageVarRedefinition(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.FramedConcernMembership
     */
    override fun caseFramedConcernMembership(obj: FramedConcernMembership): Any? {
        // Framed-concern memberships get no checks. The concern usage is checked through
        // caseConcernUsage.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Function
     */
    override fun caseFunction(obj: Function): Any? {
        // Calculation and constraint definitions reach this check through the walk. It is followed
        // by the Behavior and Class cases.
        subclassifications?.checkFunctionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.IfActionUsage
     */
    override fun caseIfActionUsage(obj: IfActionUsage): Any? {
        // The subaction check comes before the general if-action check, the same pattern used by
        // the other action usage kinds.
        featureSpecializations?.checkIfActionUsageSubactionSpecialization(obj)
        featureSpecializations?.checkIfActionUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Import
     */
    override fun caseImport(obj: Import): Any? {
        // Imports are relationships only, and no check applies to them.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.IncludeUseCaseUsage
     */
    override fun caseIncludeUseCaseUsage(obj: IncludeUseCaseUsage): Any? {
        // An include use case usage is also a UseCaseUsage and a PerformActionUsage, so both of
        // those cases follow this one.
        featureSpecializations?.checkIncludeUseCaseUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.IndexExpression
     */
    override fun caseIndexExpression(obj: IndexExpression): Any? {
        // Index expressions get their checks from the Invocation and Expression cases higher up.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.InstantiationExpression
     */
    override fun caseInstantiationExpression(obj: InstantiationExpression): Any? {
        // This shared parent of invocation and constructor expressions adds nothing. Both go on to
        // caseExpression.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Interaction
     */
    override fun caseInteraction(obj: Interaction): Any? {
        // Interactions get checks as behaviors and classes from the cases that come later in the
        // walk.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.InterfaceDefinition
     */
    override fun caseInterfaceDefinition(obj: InterfaceDefinition): Any? {
        // The binary check comes before the general check. The walk then reaches
        // caseConnectionDefinition, which runs its own pair of checks.
        subclassifications?.checkInterfaceDefinitionBinarySpecialization(obj)
        subclassifications?.checkInterfaceDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.InterfaceUsage
     */
    override fun caseInterfaceUsage(obj: InterfaceUsage): Any? {
        // Same order as for definitions. caseConnectionUsage follows with its own binary and
        // general checks.
        featureSpecializations?.checkInterfaceUsageBinarySpecialization(obj)
        featureSpecializations?.checkInterfaceUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Intersecting
     */
    override fun caseIntersecting(obj: Intersecting): Any? {
        // Intersecting relationships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Invariant
     */
    override fun caseInvariant(obj: Invariant): Any? {
        // After this check an invariant reaches caseBooleanExpression and caseExpression. Asserted
        // constraints arrive here too.
        featureSpecializations?.checkInvariantSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.InvocationExpression
     */
    override fun caseInvocationExpression(obj: InvocationExpression): Any? {
        // Operator expressions reach this check, and through them feature-chain, collect, select
        // and index expressions do as well.
        expressionSemantics?.checkInvocationExpressionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ItemDefinition
     */
    override fun caseItemDefinition(obj: ItemDefinition): Any? {
        // Metadata definitions reach this item check after their own, because they specialize
        // ItemDefinition.
        subclassifications?.checkItemDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ItemUsage
     */
    override fun caseItemUsage(obj: ItemUsage): Any? {
        // The subitem check comes before the general check. Part and metadata usages arrive here
        // after their own cases.
        featureSpecializations?.checkItemUsageSubitemSpecialization(obj)
        featureSpecializations?.checkItemUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.JoinNode
     */
    override fun caseJoinNode(obj: JoinNode): Any? {
        // The join-specific check is followed by the generic control-node check in
        // caseControlNode.
        featureSpecializations?.checkJoinNodeSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.LibraryPackage
     */
    override fun caseLibraryPackage(obj: LibraryPackage): Any? {
        // Library packages are treated like packages: no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.LiteralBoolean
     */
    override fun caseLiteralBoolean(obj: LiteralBoolean): Any? {
        // Each literal kind has its own expressionSemantics check. The empty LiteralExpression
        // case then passes control on to caseExpression.
        expressionSemantics?.checkLiteralBooleanSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.LiteralExpression
     */
    override fun caseLiteralExpression(obj: LiteralExpression): Any? {
        // This generic literal case adds nothing, so a literal type with no case of its own gets
        // only the expression checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.LiteralInfinity
     */
    override fun caseLiteralInfinity(obj: LiteralInfinity): Any? {
        // Same pattern as the other literals: one expressionSemantics check, then the Expression
        // and Step cases.
        expressionSemantics?.checkLiteralInfinitySpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.LiteralInteger
     */
    override fun caseLiteralInteger(obj: LiteralInteger): Any? {
        // Integer literals get this check, then the expression, step and feature checks reached
        // through the walk.
        expressionSemantics?.checkLiteralIntegerSpecialization(obj)
        return null
    }

    /**
     * 此case对应依赖项为：org.eclipse.syson.sysml.LiteralRational
     */
    override fun caseLiteralRational(obj: LiteralRational): Any? {
        // Rational literals follow the same pattern as the other literal kinds.
        expressionSemantics?.checkLiteralRationalSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.LiteralString
     */
    override fun caseLiteralString(obj: LiteralString): Any? {
        // String literals follow the same pattern, and a null expressionSemantics leaves them with
        // only the step and feature checks.
        expressionSemantics?.checkLiteralStringSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.LoopActionUsage
     */
    override fun caseLoopActionUsage(obj: LoopActionUsage): Any? {
        // This shared parent of for and while loops adds nothing. Their checks come from their own
        // cases and from caseActionUsage.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Membership
     */
    override fun caseMembership(obj: Membership): Any? {
        // Plain memberships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.MembershipExpose
     */
    override fun caseMembershipExpose(obj: MembershipExpose): Any? {
        // Membership exposes get no checks and go on through the Expose and Import cases, which
        // are also empty.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.MembershipImport
     */
    override fun caseMembershipImport(obj: MembershipImport): Any? {
        // Membership imports get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.MergeNode
     */
    override fun caseMergeNode(obj: MergeNode): Any? {
        // The merge-specific check runs here. A merge node's incoming successions are checked
        // separately, in caseSuccession.
        featureSpecializations?.checkMergeNodeSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Metaclass
     */
    override fun caseMetaclass(obj: Metaclass): Any? {
        // Metadata definitions also reach this case, after the ItemDefinition case.
        subclassifications?.checkMetaclassSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.MetadataAccessExpression
     */
    override fun caseMetadataAccessExpression(obj: MetadataAccessExpression): Any? {
        // Only expressionSemantics is asked here, before the generic Expression checks.
        expressionSemantics?.checkMetadataAccessExpressionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.MetadataDefinition
     */
    override fun caseMetadataDefinition(obj: MetadataDefinition): Any? {
        // The metadata definition check comes first. The item, metaclass and structure cases
        // follow through the walk.
        subclassifications?.checkMetadataDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.MetadataFeature
     */
    override fun caseMetadataFeature(obj: MetadataFeature): Any? {
        // This case mixes helpers: the feature check comes from featureSpecializations and the
        // semantic check from expressionSemantics. Metadata usages reach it after their own case.
        featureSpecializations?.checkMetadataFeatureSpecialization(obj)
        expressionSemantics?.checkMetadataFeatureSemanticSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.MetadataUsage
     */
    override fun caseMetadataUsage(obj: MetadataUsage): Any? {
        // Metadata usages then reach both caseItemUsage and caseMetadataFeature, so they collect
        // checks from two branches of the hierarchy.
        featureSpecializations?.checkMetadataUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Multiplicity
     */
    override fun caseMultiplicity(obj: Multiplicity): Any? {
        // Multiplicity is a Feature, so the full list of feature checks in caseFeature follows
        // this one.
        featureSpecializations?.checkMultiplicitySpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.MultiplicityRange
     */
    override fun caseMultiplicityRange(obj: MultiplicityRange): Any? {
        // Multiplicity ranges rely on caseMultiplicity, which comes next in the walk.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Namespace
     */
    override fun caseNamespace(obj: Namespace): Any? {
        // Namespaces get no checks. Types, and through them all features and classifiers, have
        // Namespace as an ancestor but are checked in their own cases.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.NamespaceExpose
     */
    override fun caseNamespaceExpose(obj: NamespaceExpose): Any? {
        // Namespace exposes get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.NamespaceImport
     */
    override fun caseNamespaceImport(obj: NamespaceImport): Any? {
        // Namespace imports get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.NullExpression
     */
    override fun caseNullExpression(obj: NullExpression): Any? {
        // Null expressions get this single check before the generic expression checks.
        expressionSemantics?.checkNullExpressionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ObjectiveMembership
     */
    override fun caseObjectiveMembership(obj: ObjectiveMembership): Any? {
        // Objective memberships get no checks. The objective is handled through
        // caseRequirementUsage and the rule helper.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.OccurrenceDefinition
     */
    override fun caseOccurrenceDefinition(obj: OccurrenceDefinition): Any? {
        // This case mixes helpers: the individual check belongs to subclassifications and the
        // multiplicity check to featureSpecializations. Either helper on its own runs only one of
        // the two.
        subclassifications?.checkOccurrenceDefinitionIndividual(obj)
        featureSpecializations?.checkOccurrenceDefinitionMultiplicitySpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.OccurrenceUsage
     */
    override fun caseOccurrenceUsage(obj: OccurrenceUsage): Any? {
        // Suboccurrence, snapshot and time-slice checks all come before the general occurrence
        // check. Every item, part, action and port usage reaches this case through the walk.
        featureSpecializations?.checkOccurrenceUsageSuboccurrenceSpecialization(obj)
        featureSpecializations?.checkOccurrenceUsageSnapshotSpecialization(obj)
        featureSpecializations?.checkOccurrenceUsageTimeSliceSpecialization(obj)
        featureSpecializations?.checkOccurrenceUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.OperatorExpression
     */
    override fun caseOperatorExpression(obj: OperatorExpression): Any? {
        // Operator expressions get their checks from caseInvocationExpression and the cases above
        // it.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.OwningMembership
     */
    override fun caseOwningMembership(obj: OwningMembership): Any? {
        // Owning memberships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Package
     */
    override fun casePackage(obj: org.eclipse.syson.sysml.Package): Any? {
        // Packages group elements only, and nothing is checked for them.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ParameterMembership
     */
    override fun caseParameterMembership(obj: ParameterMembership): Any? {
        // Parameter memberships get no checks. Parameters are redefined through the feature-level
        // parameter checks in caseFeature.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.PartDefinition
     */
    override fun casePartDefinition(obj: PartDefinition): Any? {
        // Allocation, connection and interface definitions are part definitions, so they also
        // reach this check through the walk.
        subclassifications?.checkPartDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.PartUsage
     */
    override fun casePartUsage(obj: PartUsage): Any? {
        // The actor, subpart and stakeholder checks come before the general part check. View and
        // rendering usages reach this case after their own.
        featureSpecializations?.checkPartUsageActorSpecialization(obj)
        featureSpecializations?.checkPartUsageSubpartSpecialization(obj)
        featureSpecializations?.checkPartUsageStakeholderSpecialization(obj)
        featureSpecializations?.checkPartUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.PayloadFeature
     */
    override fun casePayloadFeature(obj: PayloadFeature): Any? {
        // Payload features get only the rule helper's redefinition here, followed by the general
        // feature checks.
        rule?.checkPayloadFeatureRedefinition(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.PerformActionUsage
     */
    override fun casePerformActionUsage(obj: PerformActionUsage): Any? {
        // Perform action usages get this check. The walk then reaches caseActionUsage, and exhibit
        // states and included use cases arrive here too.
        featureSpecializations?.checkPerformActionUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.PortConjugation
     */
    override fun casePortConjugation(obj: PortConjugation): Any? {
        // Port conjugations get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.PortDefinition
     */
    override fun casePortDefinition(obj: PortDefinition): Any? {
        // Conjugated port definitions reach this check through the walk after their own empty
        // case.
        subclassifications?.checkPortDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.PortUsage
     */
    override fun casePortUsage(obj: PortUsage): Any? {
        // The owned-port and subport checks come before the general port check, and the
        // occurrence-usage checks follow through the walk.
        featureSpecializations?.checkPortUsageOwnedPortSpecialization(obj)
        featureSpecializations?.checkPortUsageSubportSpecialization(obj)
        featureSpecializations?.checkPortUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Predicate
     */
    override fun casePredicate(obj: Predicate): Any? {
        // Predicates have no check of their own, but they reach caseFunction afterwards.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Redefinition
     */
    override fun caseRedefinition(obj: Redefinition): Any? {
        // Redefinition relationships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ReferenceSubsetting
     */
    override fun caseReferenceSubsetting(obj: ReferenceSubsetting): Any? {
        // Reference subsettings get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ReferenceUsage
     */
    override fun caseReferenceUsage(obj: ReferenceUsage): Any? {
        // Reference usages get only the Usage variation checks and the feature checks further up
        // the walk.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Relationship
     */
    override fun caseRelationship(obj: Relationship): Any? {
        // This is the common parent of every relationship handled above. Its null return sends
        // each one to caseElement.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.RenderingDefinition
     */
    override fun caseRenderingDefinition(obj: RenderingDefinition): Any? {
        // Rendering definitions then reach the part definition case and the cases above it.
        subclassifications?.checkRenderingDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.RenderingUsage
     */
    override fun caseRenderingUsage(obj: RenderingUsage): Any? {
        // After the subrendering and general rendering checks, the rule helper adds its
        // redefinition. The walk then reaches casePartUsage.
        featureSpecializations?.checkRenderingUsageSubrenderingSpecialization(obj)
        featureSpecializations?.checkRenderingUsageSpecialization(obj)
        rule?.checkRenderingUsageRedefinition(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.RequirementConstraintMembership
     */
    override fun caseRequirementConstraintMembership(obj: RequirementConstraintMembership): Any? {
        // Requirement constraint memberships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.RequirementDefinition
     */
    override fun caseRequirementDefinition(obj: RequirementDefinition): Any? {
        // Concern definitions reach this check after their own, and constraint-definition checks
        // follow through the walk.
        subclassifications?.checkRequirementDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.RequirementUsage
     */
    override fun caseRequirementUsage(obj: RequirementUsage): Any? {
        // The verification, subrequirement and general checks run first, and the rule helper's
        // objective redefinition runs last. Concern, satisfy and viewpoint usages all arrive here
        // after their own cases.
        featureSpecializations?.checkRequirementUsageRequirementVerificationSpecialization(obj)
        featureSpecializations?.checkRequirementUsageSubrequirementSpecialization(obj)
        featureSpecializations?.checkRequirementUsageSpecialization(obj)
        rule?.checkRequirementUsageObjectiveRedefinition(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.RequirementVerificationMembership
     */
    override fun caseRequirementVerificationMembership(obj: RequirementVerificationMembership): Any? {
        // Requirement verification memberships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ResultExpressionMembership
     */
    override fun caseResultExpressionMembership(obj: ResultExpressionMembership): Any? {
        // Result expression memberships get no checks. Results are covered by the feature-level
        // result redefinition.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ReturnParameterMembership
     */
    override fun caseReturnParameterMembership(obj: ReturnParameterMembership): Any? {
        // Return parameter memberships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.SatisfyRequirementUsage
     */
    override fun caseSatisfyRequirementUsage(obj: SatisfyRequirementUsage): Any? {
        // A satisfy requirement usage is also an assertion, so the assert-constraint checks come
        // after the requirement usage checks in the walk.
        featureSpecializations?.checkSatisfyRequirementUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.SelectExpression
     */
    override fun caseSelectExpression(obj: SelectExpression): Any? {
        // Select expressions get their checks from the operator and invocation cases higher up.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.SendActionUsage
     */
    override fun caseSendActionUsage(obj: SendActionUsage): Any? {
        // The subaction check comes before the general send-action check.
        featureSpecializations?.checkSendActionUsageSubactionSpecialization(obj)
        featureSpecializations?.checkSendActionUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Specialization
     */
    override fun caseSpecialization(obj: Specialization): Any? {
        // Specialization relationships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.StakeholderMembership
     */
    override fun caseStakeholderMembership(obj: StakeholderMembership): Any? {
        // Stakeholder memberships get no checks. Stakeholders are checked as part usages.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.StateDefinition
     */
    override fun caseStateDefinition(obj: StateDefinition): Any? {
        // State definitions then reach caseActionDefinition, so action definition checks also
        // apply to them.
        subclassifications?.checkStateDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.StateSubactionMembership
     */
    override fun caseStateSubactionMembership(obj: StateSubactionMembership): Any? {
        // State subaction memberships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.StateUsage
     */
    override fun caseStateUsage(obj: StateUsage): Any? {
        // The exclusive-state, substate and owned-state checks come before the general state
        // check. Exhibit state usages reach this case after their own.
        featureSpecializations?.checkStateUsageExclusiveStateSpecialization(obj)
        featureSpecializations?.checkStateUsageSubstateSpecialization(obj)
        featureSpecializations?.checkStateUsageOwnedStateSpecialization(obj)
        featureSpecializations?.checkStateUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Step
     */
    override fun caseStep(obj: Step): Any? {
        // Every action usage and expression reaches this case. The enclosed-performance check is
        // asked of featureSpecializations and then of expressionSemantics.
        featureSpecializations?.checkStepSubperformanceSpecialization(obj)
        featureSpecializations?.checkStepEnclosedPerformanceSpecialization(obj)
        expressionSemantics?.checkStepEnclosedPerformanceSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Structure
     */
    override fun caseStructure(obj: Structure): Any? {
        // Item, port and metaclass definitions reach this structure check through the walk.
        subclassifications?.checkStructureSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Subclassification
     */
    override fun caseSubclassification(obj: Subclassification): Any? {
        // Subclassification relationships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.SubjectMembership
     */
    override fun caseSubjectMembership(obj: SubjectMembership): Any? {
        // Subject memberships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Subsetting
     */
    override fun caseSubsetting(obj: Subsetting): Any? {
        // Subsetting relationships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Succession
     */
    override fun caseSuccession(obj: Succession): Any? {
        // These checks carry node names but are called on the succession. Succession-as-usages and
        // succession flows reach this case through the walk.
        expressionSemantics?.checkMergeNodeIncomingSuccessionSpecialization(obj)
        expressionSemantics?.checkDecisionNodeOutgoingSuccessionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.SuccessionAsUsage
     */
    override fun caseSuccessionAsUsage(obj: SuccessionAsUsage): Any? {
        // The checkSuccessionSpecialization call here is the only one in the class, so a plain
        // Succession never gets it.
        featureSpecializations?.checkSuccessionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.SuccessionFlow
     */
    override fun caseSuccessionFlow(obj: SuccessionFlow): Any? {
        // Succession flows have no check of their own. They go on into the Flow and Succession
        // cases.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.SuccessionFlowUsage
     */
    override fun caseSuccessionFlowUsage(obj: SuccessionFlowUsage): Any? {
        // Succession flow usages then reach caseFlowUsage and caseSuccession, so they get the flow
        // checks as well as the node-named succession checks.
        featureSpecializations?.checkSuccessionFlowUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.TerminateActionUsage
     */
    override fun caseTerminateActionUsage(obj: TerminateActionUsage): Any? {
        // The subaction check comes before the general terminate-action check.
        featureSpecializations?.checkTerminateActionUsageSubactionSpecialization(obj)
        featureSpecializations?.checkTerminateActionUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.TextualRepresentation
     */
    override fun caseTextualRepresentation(obj: TextualRepresentation): Any? {
        // Textual representations are annotating elements and get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.TransitionFeatureMembership
     */
    override fun caseTransitionFeatureMembership(obj: TransitionFeatureMembership): Any? {
        // Transition feature memberships get no checks. The transition usage is checked in its own
        // case.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.TransitionUsage
     */
    override fun caseTransitionUsage(obj: TransitionUsage): Any? {
        // The order switches between helpers. The expressionSemantics state check runs first and
        // the general featureSpecializations check last, and the transition-feature check is asked
        // of both helpers one after the other.
        expressionSemantics?.checkTransitionUsageStateSpecialization(obj)
        featureSpecializations?.checkTransitionUsageActionSpecialization(obj)
        featureSpecializations?.checkTransitionUsageTransitionFeatureSpecialization(obj)
        expressionSemantics?.checkTransitionUsageTransitionFeatureSpecialization(obj)
        expressionSemantics?.checkTransitionUsagePayloadSpecialization(obj)
        featureSpecializations?.checkTransitionUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.TriggerInvocationExpression
     */
    override fun caseTriggerInvocationExpression(obj: TriggerInvocationExpression): Any? {
        // Trigger invocation expressions rely on the invocation and expression cases that follow.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Type
     */
    override fun caseType(obj: Type): Any? {
        // Every classifier and every feature has Type as an ancestor. The subclassification helper
        // is therefore given features here too, not only definitions.
        subclassifications?.checkTypeSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.TypeFeaturing
     */
    override fun caseTypeFeaturing(obj: TypeFeaturing): Any? {
        // Type featuring relationships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Unioning
     */
    override fun caseUnioning(obj: Unioning): Any? {
        // Unioning relationships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.Usage
     */
    override fun caseUsage(obj: Usage): Any? {
        // Every usage kind reaches these two variation checks after its own cases.
        featureSpecializations?.checkUsageVariationUsageSpecialization(obj)
        featureSpecializations?.checkUsageVariationDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.UseCaseDefinition
     */
    override fun caseUseCaseDefinition(obj: UseCaseDefinition): Any? {
        // Use case definitions then reach the case definition check and the calculation definition
        // checks above it.
        subclassifications?.checkUseCaseDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.UseCaseUsage
     */
    override fun caseUseCaseUsage(obj: UseCaseUsage): Any? {
        // The sub-use-case check comes before the general check. Included use case usages reach
        // this pair after their own.
        featureSpecializations?.checkUseCaseUsageSubUseCaseSpecialization(obj)
        featureSpecializations?.checkUseCaseUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.VariantMembership
     */
    override fun caseVariantMembership(obj: VariantMembership): Any? {
        // Variant memberships get no checks. Variation is checked on the usage itself.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.VerificationCaseDefinition
     */
    override fun caseVerificationCaseDefinition(obj: VerificationCaseDefinition): Any? {
        // Verification case definitions go on into caseCaseDefinition afterwards.
        subclassifications?.checkVerificationCaseDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.VerificationCaseUsage
     */
    override fun caseVerificationCaseUsage(obj: VerificationCaseUsage): Any? {
        // The sub-verification-case check comes before the general check, and then caseCaseUsage
        // follows.
        featureSpecializations?.checkVerificationCaseUsageSubVerificationCaseSpecialization(obj)
        featureSpecializations?.checkVerificationCaseUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ViewDefinition
     */
    override fun caseViewDefinition(obj: ViewDefinition): Any? {
        // View definitions reach the part definition check afterwards.
        subclassifications?.checkViewDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ViewpointDefinition
     */
    override fun caseViewpointDefinition(obj: ViewpointDefinition): Any? {
        // Viewpoint definitions then reach caseRequirementDefinition.
        subclassifications?.checkViewpointDefinitionSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ViewpointUsage
     */
    override fun caseViewpointUsage(obj: ViewpointUsage): Any? {
        // The viewpoint-satisfaction check comes before the general check, and the requirement
        // usage checks follow through the walk.
        featureSpecializations?.checkViewpointUsageViewpointSatisfactionSpecialization(obj)
        featureSpecializations?.checkViewpointUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ViewRenderingMembership
     */
    override fun caseViewRenderingMembership(obj: ViewRenderingMembership): Any? {
        // View rendering memberships get no checks.
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.ViewUsage
     */
    override fun caseViewUsage(obj: ViewUsage): Any? {
        // The subview check comes before the general view check, and the part usage checks follow
        // through the walk.
        featureSpecializations?.checkViewUsageSubviewSpecialization(obj)
        featureSpecializations?.checkViewUsageSpecialization(obj)
        return null
    }

    /**
     *
     * 此case对应依赖项为：org.eclipse.syson.sysml.WhileLoopActionUsage
     */
    override fun caseWhileLoopActionUsage(obj: WhileLoopActionUsage): Any? {
        // The subaction check comes before the general while-loop check. The walk then passes the
        // empty LoopActionUsage case on its way to caseActionUsage.
        featureSpecializations?.checkWhileLoopActionUsageSubactionSpecialization(obj)
        featureSpecializations?.checkWhileLoopActionUsageSpecialization(obj)
        return null
    }
}
