/*
 * Walks SysML model elements through the EMF-generated SysmlSwitch and returns a result for each
 * one. Callers use the inherited doSwitch, which picks the case method for the element's own
 * metaclass first. If that case returns null, doSwitch tries the cases of the metaclass's
 * supertypes in turn, and finally calls defaultCase. Every case shown here returns null, and
 * defaultCase is not overridden. As a result, each dispatch runs through the whole supertype
 * chain, and doSwitch yields the base switch's default result. The class has no fields, so a
 * result can only depend on the element passed in.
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
 * The type argument Any? fixes the return type of doSwitch and of every case method below, so any
 * case may return any object or null. A non-null return from a case ends dispatch for that
 * element. Subtypes whose own case still returns null will then pick up that value. Their cases,
 * and the cases of other supertypes not yet tried, are skipped.
 */
class FirRefImpliedVisitor : SysmlSwitch<Any?>() {

    /**
     * The parameter keeps the name object from the Java signature it overrides; backticks are
     * required because object is a Kotlin keyword. The same applies to every override below.
     */
    override fun caseAcceptActionUsage(`object`: AcceptActionUsage): Any? {
        // Returning null here is what lets doSwitch go on to the cases of the supertypes, ending
        // with caseElement and then defaultCase. Returning a value would stop that chain for this
        // metaclass.
        return null
    }

    override fun caseActionDefinition(`object`: ActionDefinition): Any? {
        return null
    }

    /**
     * SysML action kinds such as AcceptActionUsage, SendActionUsage, AssignmentActionUsage,
     * IfActionUsage and the loop actions specialize ActionUsage. When their own case returns null,
     * dispatch reaches this one. A non-null result here would apply to all of them unless their
     * own case returns a value first.
     */
    override fun caseActionUsage(`object`: ActionUsage): Any? {
        return null
    }

    override fun caseActorMembership(`object`: ActorMembership): Any? {
        return null
    }

    override fun caseAllocationDefinition(`object`: AllocationDefinition): Any? {
        return null
    }

    override fun caseAllocationUsage(`object`: AllocationUsage): Any? {
        return null
    }

    override fun caseAnalysisCaseDefinition(`object`: AnalysisCaseDefinition): Any? {
        return null
    }

    override fun caseAnalysisCaseUsage(`object`: AnalysisCaseUsage): Any? {
        return null
    }

    override fun caseAnnotatingElement(`object`: AnnotatingElement): Any? {
        return null
    }

    override fun caseAnnotation(`object`: Annotation): Any? {
        return null
    }

    override fun caseAssertConstraintUsage(`object`: AssertConstraintUsage): Any? {
        return null
    }

    override fun caseAssignmentActionUsage(`object`: AssignmentActionUsage): Any? {
        return null
    }

    override fun caseAssociation(`object`: Association): Any? {
        return null
    }

    override fun caseAssociationStructure(`object`: AssociationStructure): Any? {
        return null
    }

    override fun caseAttributeDefinition(`object`: AttributeDefinition): Any? {
        return null
    }

    /**
     * AttributeUsage is a Usage but not an OccurrenceUsage. Its fall-through skips the occurrence
     * cases and goes from here toward caseUsage, caseFeature, caseType, caseNamespace and
     * caseElement.
     */
    override fun caseAttributeUsage(`object`: AttributeUsage): Any? {
        return null
    }

    override fun caseBehavior(`object`: Behavior): Any? {
        return null
    }

    override fun caseBindingConnector(`object`: BindingConnector): Any? {
        return null
    }

    override fun caseBindingConnectorAsUsage(`object`: BindingConnectorAsUsage): Any? {
        return null
    }

    override fun caseBooleanExpression(`object`: BooleanExpression): Any? {
        return null
    }

    override fun caseCalculationDefinition(`object`: CalculationDefinition): Any? {
        return null
    }

    override fun caseCalculationUsage(`object`: CalculationUsage): Any? {
        return null
    }

    override fun caseCaseDefinition(`object`: CaseDefinition): Any? {
        return null
    }

    override fun caseCaseUsage(`object`: CaseUsage): Any? {
        return null
    }

    /**
     * The fully qualified name is needed. Without an import, Class resolves to java.lang.Class,
     * which is imported by default on the JVM, and the override would no longer match the switch's
     * signature.
     */
    override fun caseClass(`object`: org.eclipse.syson.sysml.Class): Any? {
        return null
    }

    override fun caseClassifier(`object`: Classifier): Any? {
        return null
    }

    override fun caseCollectExpression(`object`: CollectExpression): Any? {
        return null
    }

    override fun caseComment(`object`: Comment): Any? {
        return null
    }

    override fun caseConcernDefinition(`object`: ConcernDefinition): Any? {
        return null
    }

    override fun caseConcernUsage(`object`: ConcernUsage): Any? {
        return null
    }

    override fun caseConjugatedPortDefinition(`object`: ConjugatedPortDefinition): Any? {
        return null
    }

    /**
     * ConjugatedPortTyping specializes FeatureTyping. With this case returning null, a conjugated
     * port typing next reaches caseFeatureTyping, then caseSpecialization and caseRelationship.
     */
    override fun caseConjugatedPortTyping(`object`: ConjugatedPortTyping): Any? {
        return null
    }

    override fun caseConjugation(`object`: Conjugation): Any? {
        return null
    }

    override fun caseConnectionDefinition(`object`: ConnectionDefinition): Any? {
        return null
    }

    /**
     * ConnectionUsage has more than one supertype, among them ConnectorAsUsage and PartUsage. With
     * every case null, the generated switch tries the chain for each supertype, so one element
     * passes through several branches of cases before defaultCase.
     */
    override fun caseConnectionUsage(`object`: ConnectionUsage): Any? {
        return null
    }

    override fun caseConnector(`object`: Connector): Any? {
        return null
    }

    override fun caseConnectorAsUsage(`object`: ConnectorAsUsage): Any? {
        return null
    }

    override fun caseConstraintDefinition(`object`: ConstraintDefinition): Any? {
        return null
    }

    override fun caseConstraintUsage(`object`: ConstraintUsage): Any? {
        return null
    }

    override fun caseConstructorExpression(`object`: ConstructorExpression): Any? {
        return null
    }

    override fun caseControlNode(`object`: ControlNode): Any? {
        return null
    }

    override fun caseCrossSubsetting(`object`: CrossSubsetting): Any? {
        return null
    }

    override fun caseDataType(`object`: DataType): Any? {
        return null
    }

    override fun caseDecisionNode(`object`: DecisionNode): Any? {
        return null
    }

    /**
     * Every SysML definition metaclass specializes Definition. This case is reached by
     * PartDefinition, ActionDefinition, PortDefinition and the others once their own cases return
     * null. It is the single place where a result could cover all definitions at once.
     */
    override fun caseDefinition(`object`: Definition): Any? {
        return null
    }

    override fun caseDependency(`object`: Dependency): Any? {
        return null
    }

    override fun caseDifferencing(`object`: Differencing): Any? {
        return null
    }

    override fun caseDisjoining(`object`: Disjoining): Any? {
        return null
    }

    override fun caseDocumentation(`object`: Documentation): Any? {
        return null
    }

    /**
     * Element is the root metaclass, so dispatch for every element passes this case last among the
     * typed cases. Only defaultCase follows it. A non-null value here would make doSwitch return
     * it for any element whose more specific cases all return null.
     */
    override fun caseElement(`object`: Element): Any? {
        return null
    }

    override fun caseElementFilterMembership(`object`: ElementFilterMembership): Any? {
        return null
    }

    override fun caseEndFeatureMembership(`object`: EndFeatureMembership): Any? {
        return null
    }

    override fun caseEnumerationDefinition(`object`: EnumerationDefinition): Any? {
        return null
    }

    override fun caseEnumerationUsage(`object`: EnumerationUsage): Any? {
        return null
    }

    override fun caseEventOccurrenceUsage(`object`: EventOccurrenceUsage): Any? {
        return null
    }

    override fun caseExhibitStateUsage(`object`: ExhibitStateUsage): Any? {
        return null
    }

    override fun caseExpose(`object`: Expose): Any? {
        return null
    }

    override fun caseExpression(`object`: Expression): Any? {
        return null
    }

    /**
     * Feature is reached by all usages, steps and expressions as well as plain features. The order
     * is after their own cases and before caseType, caseNamespace and caseElement.
     */
    override fun caseFeature(`object`: Feature): Any? {
        return null
    }

    override fun caseFeatureChainExpression(`object`: FeatureChainExpression): Any? {
        return null
    }

    override fun caseFeatureChaining(`object`: FeatureChaining): Any? {
        return null
    }

    override fun caseFeatureInverting(`object`: FeatureInverting): Any? {
        return null
    }

    /**
     * FeatureMembership sits below OwningMembership and Membership. ParameterMembership and
     * EndFeatureMembership specialize it, so their dispatch also lands here when their own cases
     * return null.
     */
    override fun caseFeatureMembership(`object`: FeatureMembership): Any? {
        return null
    }

    override fun caseFeatureReferenceExpression(`object`: FeatureReferenceExpression): Any? {
        return null
    }

    override fun caseFeatureTyping(`object`: FeatureTyping): Any? {
        return null
    }

    override fun caseFeatureValue(`object`: FeatureValue): Any? {
        return null
    }

    override fun caseFlow(`object`: Flow): Any? {
        return null
    }

    override fun caseFlowDefinition(`object`: FlowDefinition): Any? {
        return null
    }

    override fun caseFlowEnd(`object`: FlowEnd): Any? {
        return null
    }

    override fun caseFlowUsage(`object`: FlowUsage): Any? {
        return null
    }

    override fun caseForkNode(`object`: ForkNode): Any? {
        return null
    }

    /**
     * A ForLoopActionUsage goes from this case to caseLoopActionUsage, then caseActionUsage, then
     * the occurrence and usage cases. WhileLoopActionUsage follows the same path from its own
     * case.
     */
    override fun caseForLoopActionUsage(`object`: ForLoopActionUsage): Any? {
        return null
    }

    override fun caseFramedConcernMembership(`object`: FramedConcernMembership): Any? {
        return null
    }

    /**
     * Function here is the SysML metaclass brought in by the explicit import. That import takes
     * precedence over Kotlin's default kotlin.Function, and without it this override would not
     * match.
     */
    override fun caseFunction(`object`: Function): Any? {
        return null
    }

    override fun caseIfActionUsage(`object`: IfActionUsage): Any? {
        return null
    }

    override fun caseImport(`object`: Import): Any? {
        return null
    }

    override fun caseIncludeUseCaseUsage(`object`: IncludeUseCaseUsage): Any? {
        return null
    }

    override fun caseIndexExpression(`object`: IndexExpression): Any? {
        return null
    }

    override fun caseInstantiationExpression(`object`: InstantiationExpression): Any? {
        return null
    }

    override fun caseInteraction(`object`: Interaction): Any? {
        return null
    }

    override fun caseInterfaceDefinition(`object`: InterfaceDefinition): Any? {
        return null
    }

    override fun caseInterfaceUsage(`object`: InterfaceUsage): Any? {
        return null
    }

    override fun caseIntersecting(`object`: Intersecting): Any? {
        return null
    }

    /**
     * Invariant specializes BooleanExpression, which specializes Expression. An invariant
     * therefore passes this case, then caseBooleanExpression, then caseExpression before reaching
     * the feature and element cases.
     */
    override fun caseInvariant(`object`: Invariant): Any? {
        return null
    }

    override fun caseInvocationExpression(`object`: InvocationExpression): Any? {
        return null
    }

    override fun caseItemDefinition(`object`: ItemDefinition): Any? {
        return null
    }

    override fun caseItemUsage(`object`: ItemUsage): Any? {
        return null
    }

    override fun caseJoinNode(`object`: JoinNode): Any? {
        return null
    }

    override fun caseLibraryPackage(`object`: LibraryPackage): Any? {
        return null
    }

    override fun caseLiteralBoolean(`object`: LiteralBoolean): Any? {
        return null
    }

    /**
     * Each literal metaclass specializes LiteralExpression. These are LiteralBoolean,
     * LiteralInfinity, LiteralInteger, LiteralRational and LiteralString. This case is their
     * shared fall-through point before caseExpression.
     */
    override fun caseLiteralExpression(`object`: LiteralExpression): Any? {
        return null
    }

    override fun caseLiteralInfinity(`object`: LiteralInfinity): Any? {
        return null
    }

    /**
     * For a LiteralInteger, doSwitch calls this case first. Because it returns null, it then calls
     * caseLiteralExpression, caseExpression, caseStep, caseFeature, caseType, caseNamespace and
     * caseElement. With every one of them null, the result comes from defaultCase.
     */
    override fun caseLiteralInteger(`object`: LiteralInteger): Any? {
        return null
    }

    override fun caseLiteralRational(`object`: LiteralRational): Any? {
        return null
    }

    override fun caseLiteralString(`object`: LiteralString): Any? {
        return null
    }

    override fun caseLoopActionUsage(`object`: LoopActionUsage): Any? {
        return null
    }

    /**
     * Membership is the base of the membership relationships in this list, from OwningMembership
     * down to the parameter, subject, actor and stakeholder memberships. It is itself a
     * Relationship, so dispatch continues to caseRelationship.
     */
    override fun caseMembership(`object`: Membership): Any? {
        return null
    }

    override fun caseMembershipExpose(`object`: MembershipExpose): Any? {
        return null
    }

    override fun caseMembershipImport(`object`: MembershipImport): Any? {
        return null
    }

    override fun caseMergeNode(`object`: MergeNode): Any? {
        return null
    }

    override fun caseMetaclass(`object`: Metaclass): Any? {
        return null
    }

    override fun caseMetadataAccessExpression(`object`: MetadataAccessExpression): Any? {
        return null
    }

    override fun caseMetadataDefinition(`object`: MetadataDefinition): Any? {
        return null
    }

    override fun caseMetadataFeature(`object`: MetadataFeature): Any? {
        return null
    }

    override fun caseMetadataUsage(`object`: MetadataUsage): Any? {
        return null
    }

    override fun caseMultiplicity(`object`: Multiplicity): Any? {
        return null
    }

    override fun caseMultiplicityRange(`object`: MultiplicityRange): Any? {
        return null
    }

    /**
     * Namespace is a supertype of Type and of Package. Both classifiers and packages pass through
     * this case on their way to caseElement.
     */
    override fun caseNamespace(`object`: Namespace): Any? {
        return null
    }

    override fun caseNamespaceExpose(`object`: NamespaceExpose): Any? {
        return null
    }

    override fun caseNamespaceImport(`object`: NamespaceImport): Any? {
        return null
    }

    override fun caseNullExpression(`object`: NullExpression): Any? {
        return null
    }

    override fun caseObjectiveMembership(`object`: ObjectiveMembership): Any? {
        return null
    }

    override fun caseOccurrenceDefinition(`object`: OccurrenceDefinition): Any? {
        return null
    }

    override fun caseOccurrenceUsage(`object`: OccurrenceUsage): Any? {
        return null
    }

    override fun caseOperatorExpression(`object`: OperatorExpression): Any? {
        return null
    }

    override fun caseOwningMembership(`object`: OwningMembership): Any? {
        return null
    }

    /**
     * As with caseClass, the qualified name keeps Package from resolving to the default-imported
     * java.lang.Package. Without it, the override's signature would not match.
     */
    override fun casePackage(`object`: org.eclipse.syson.sysml.Package): Any? {
        return null
    }

    override fun caseParameterMembership(`object`: ParameterMembership): Any? {
        return null
    }

    override fun casePartDefinition(`object`: PartDefinition): Any? {
        return null
    }

    override fun casePartUsage(`object`: PartUsage): Any? {
        return null
    }

    override fun casePayloadFeature(`object`: PayloadFeature): Any? {
        return null
    }

    /**
     * PerformActionUsage specializes both ActionUsage and EventOccurrenceUsage. When this case
     * returns null, both of those branches are tried before the common usage and feature cases.
     */
    override fun casePerformActionUsage(`object`: PerformActionUsage): Any? {
        return null
    }

    override fun casePortConjugation(`object`: PortConjugation): Any? {
        return null
    }

    override fun casePortDefinition(`object`: PortDefinition): Any? {
        return null
    }

    override fun casePortUsage(`object`: PortUsage): Any? {
        return null
    }

    override fun casePredicate(`object`: Predicate): Any? {
        return null
    }

    /**
     * For a Redefinition, doSwitch tries this case, then caseSubsetting, caseSpecialization,
     * caseRelationship and caseElement. The reason is that Redefinition specializes Subsetting,
     * which specializes Specialization.
     */
    override fun caseRedefinition(`object`: Redefinition): Any? {
        return null
    }

    override fun caseReferenceSubsetting(`object`: ReferenceSubsetting): Any? {
        return null
    }

    override fun caseReferenceUsage(`object`: ReferenceUsage): Any? {
        return null
    }

    /**
     * Every relationship metaclass reaches this case once its own and intermediate cases return
     * null. That includes specializations, memberships, imports, annotations, conjugations and
     * dependencies. Relationship specializes Element, so dispatch continues from here to
     * caseElement.
     */
    override fun caseRelationship(`object`: Relationship): Any? {
        return null
    }

    override fun caseRenderingDefinition(`object`: RenderingDefinition): Any? {
        return null
    }

    override fun caseRenderingUsage(`object`: RenderingUsage): Any? {
        return null
    }

    override fun caseRequirementConstraintMembership(`object`: RequirementConstraintMembership): Any? {
        return null
    }

    override fun caseRequirementDefinition(`object`: RequirementDefinition): Any? {
        return null
    }

    override fun caseRequirementUsage(`object`: RequirementUsage): Any? {
        return null
    }

    override fun caseRequirementVerificationMembership(`object`: RequirementVerificationMembership): Any? {
        return null
    }

    override fun caseResultExpressionMembership(`object`: ResultExpressionMembership): Any? {
        return null
    }

    override fun caseReturnParameterMembership(`object`: ReturnParameterMembership): Any? {
        return null
    }

    override fun caseSatisfyRequirementUsage(`object`: SatisfyRequirementUsage): Any? {
        return null
    }

    override fun caseSelectExpression(`object`: SelectExpression): Any? {
        return null
    }

    override fun caseSendActionUsage(`object`: SendActionUsage): Any? {
        return null
    }

    /**
     * Specialization is the shared supertype of Subclassification, FeatureTyping and Subsetting.
     * Through Subsetting it also covers Redefinition, ReferenceSubsetting and CrossSubsetting. A
     * value returned here would serve all of them unless their own cases return one first.
     */
    override fun caseSpecialization(`object`: Specialization): Any? {
        return null
    }

    override fun caseStakeholderMembership(`object`: StakeholderMembership): Any? {
        return null
    }

    override fun caseStateDefinition(`object`: StateDefinition): Any? {
        return null
    }

    override fun caseStateSubactionMembership(`object`: StateSubactionMembership): Any? {
        return null
    }

    override fun caseStateUsage(`object`: StateUsage): Any? {
        return null
    }

    override fun caseStep(`object`: Step): Any? {
        return null
    }

    override fun caseStructure(`object`: Structure): Any? {
        return null
    }

    override fun caseSubclassification(`object`: Subclassification): Any? {
        return null
    }

    override fun caseSubjectMembership(`object`: SubjectMembership): Any? {
        return null
    }

    /**
     * Subsetting is where ReferenceSubsetting, CrossSubsetting and Redefinition converge after
     * their own cases. It lies one step before caseSpecialization.
     */
    override fun caseSubsetting(`object`: Subsetting): Any? {
        return null
    }

    override fun caseSuccession(`object`: Succession): Any? {
        return null
    }

    override fun caseSuccessionAsUsage(`object`: SuccessionAsUsage): Any? {
        return null
    }

    override fun caseSuccessionFlow(`object`: SuccessionFlow): Any? {
        return null
    }

    override fun caseSuccessionFlowUsage(`object`: SuccessionFlowUsage): Any? {
        return null
    }

    override fun caseTerminateActionUsage(`object`: TerminateActionUsage): Any? {
        return null
    }

    override fun caseTextualRepresentation(`object`: TextualRepresentation): Any? {
        return null
    }

    override fun caseTransitionFeatureMembership(`object`: TransitionFeatureMembership): Any? {
        return null
    }

    override fun caseTransitionUsage(`object`: TransitionUsage): Any? {
        return null
    }

    override fun caseTriggerInvocationExpression(`object`: TriggerInvocationExpression): Any? {
        return null
    }

    /**
     * Type is reached by both classifiers and features after their specific cases. It comes after
     * caseClassifier or caseFeature and before caseNamespace.
     */
    override fun caseType(`object`: Type): Any? {
        return null
    }

    override fun caseTypeFeaturing(`object`: TypeFeaturing): Any? {
        return null
    }

    override fun caseUnioning(`object`: Unioning): Any? {
        return null
    }

    /**
     * Usage is the counterpart of caseDefinition. Every SysML usage metaclass reaches it when its
     * own and intermediate cases return null, so one value placed here would cover all usages.
     */
    override fun caseUsage(`object`: Usage): Any? {
        return null
    }

    override fun caseUseCaseDefinition(`object`: UseCaseDefinition): Any? {
        return null
    }

    override fun caseUseCaseUsage(`object`: UseCaseUsage): Any? {
        return null
    }

    override fun caseVariantMembership(`object`: VariantMembership): Any? {
        return null
    }

    override fun caseVerificationCaseDefinition(`object`: VerificationCaseDefinition): Any? {
        return null
    }

    override fun caseVerificationCaseUsage(`object`: VerificationCaseUsage): Any? {
        return null
    }

    override fun caseViewDefinition(`object`: ViewDefinition): Any? {
        return null
    }

    override fun caseViewpointDefinition(`object`: ViewpointDefinition): Any? {
        return null
    }

    override fun caseViewpointUsage(`object`: ViewpointUsage): Any? {
        return null
    }

    override fun caseViewRenderingMembership(`object`: ViewRenderingMembership): Any? {
        return null
    }

    override fun caseViewUsage(`object`: ViewUsage): Any? {
        return null
    }

    /**
     * The last override in the list follows the same rule as the others. It returns null, so a
     * WhileLoopActionUsage continues to caseLoopActionUsage and on through caseActionUsage to
     * caseElement. doSwitch therefore ends at defaultCase for this metaclass as well.
     */
    override fun caseWhileLoopActionUsage(`object`: WhileLoopActionUsage): Any? {
        return null
    }
}
