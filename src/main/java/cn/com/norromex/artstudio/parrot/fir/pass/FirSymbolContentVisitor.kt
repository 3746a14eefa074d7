/*
 * Maps SysML model objects to results through the EMF type switch it extends, and carries an
 * ImpliedRule supplied at construction. A caller passes an element to the inherited doSwitch,
 * which runs the case method for the element's own metaclass first. In an EMF switch a null return
 * means "not handled", and every case here returns null, so dispatch moves on to the cases of the
 * element's supertypes and finally reaches the inherited defaultCase. Two overloads also take a
 * parsed AST node next to the SysML object; the switch never calls them, so code that holds the
 * AST node must call them directly.
 */
package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssignmentActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstIfActionUsage
import cn.com.norromex.artstudio.parrot.fir.implied.ImpliedRule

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
import org.eclipse.syson.sysml.SysmlFactory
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
 * The type argument Any? lets a case return a result of any kind, but null is kept as the switch's
 * signal to keep looking. A case that should claim an element must return something non-null;
 * otherwise the supertype cases and then defaultCase run after it. The declaration order of the
 * cases below has no effect on dispatch, which follows the metaclass hierarchy. The rule passed in
 * is stored as a public read-only property.
 */
class FirSymbolContentVisitor(
    val rule: ImpliedRule
) : SysmlSwitch<Any?>() {

    /**
     * Returning null does not end dispatch. An AcceptActionUsage is also an ActionUsage, so the
     * switch goes on to caseActionUsage and the broader usage, feature and element cases. Every
     * case in this class works the same way, because each one returns null.
     */
    override fun caseAcceptActionUsage(obj: AcceptActionUsage): Any? {
        return null
    }

    override fun caseActionDefinition(obj: ActionDefinition): Any? {
        return null
    }

    /**
     * This case handles plain action usages. It is also the fallback for subtypes such as
     * AcceptActionUsage, SendActionUsage, AssignmentActionUsage, PerformActionUsage,
     * TerminateActionUsage, IfActionUsage and the loop actions whenever their own cases return
     * null. A non-null return here would become the result for all of those subtypes.
     */
    override fun caseActionUsage(obj: ActionUsage): Any? {
        return null
    }

    override fun caseActorMembership(obj: ActorMembership): Any? {
        return null
    }

    override fun caseAllocationDefinition(obj: AllocationDefinition): Any? {
        return null
    }

    override fun caseAllocationUsage(obj: AllocationUsage): Any? {
        return null
    }

    override fun caseAnalysisCaseDefinition(obj: AnalysisCaseDefinition): Any? {
        return null
    }

    override fun caseAnalysisCaseUsage(obj: AnalysisCaseUsage): Any? {
        return null
    }

    /**
     * Comment, Documentation, TextualRepresentation and the metadata features all specialize
     * AnnotatingElement, so an unclaimed one falls back to this case before caseElement.
     */
    override fun caseAnnotatingElement(obj: AnnotatingElement): Any? {
        return null
    }

    override fun caseAnnotation(obj: Annotation): Any? {
        return null
    }

    override fun caseAssertConstraintUsage(obj: AssertConstraintUsage): Any? {
        return null
    }

    /**
     * This single-argument form is the one doSwitch calls. It is separate from the five-argument
     * overload below: Kotlin tells the two apart by parameter count, and the switch only ever
     * reaches this one.
     */
    override fun caseAssignmentActionUsage(obj: AssignmentActionUsage): Any? {
        return null
    }

    /**
     * This overload is reached only by a direct call that passes the parsed assignment node along
     * with the SysML usage. obj and node must be non-null. target, member and replacementValue are
     * untyped and nullable, so any of them may be null. The method returns null whatever it is
     * given.
     */
    fun caseAssignmentActionUsage(
        obj: AssignmentActionUsage,
        node: AstAssignmentActionUsage,
        target: Any?,
        member: Any?,
        replacementValue: Any?
    ): Any? {
        val edge: Any = SysmlFactory.eINSTANCE.createReferenceUsage().apply {
        }
        val enode: Any = SysmlFactory.eINSTANCE.createFeatureValue().apply {

        }

        return null
    }

    override fun caseAssociation(obj: Association): Any? {
        return null
    }

    override fun caseAssociationStructure(obj: AssociationStructure): Any? {
        return null
    }

    override fun caseAttributeDefinition(obj: AttributeDefinition): Any? {
        return null
    }

    override fun caseAttributeUsage(obj: AttributeUsage): Any? {
        return null
    }

    override fun caseBehavior(obj: Behavior): Any? {
        return null
    }

    override fun caseBindingConnector(obj: BindingConnector): Any? {
        return null
    }

    override fun caseBindingConnectorAsUsage(obj: BindingConnectorAsUsage): Any? {
        return null
    }

    override fun caseBooleanExpression(obj: BooleanExpression): Any? {
        return null
    }

    override fun caseCalculationDefinition(obj: CalculationDefinition): Any? {
        return null
    }

    override fun caseCalculationUsage(obj: CalculationUsage): Any? {
        return null
    }

    override fun caseCaseDefinition(obj: CaseDefinition): Any? {
        return null
    }

    override fun caseCaseUsage(obj: CaseUsage): Any? {
        return null
    }

    /**
     * The fully qualified name makes the parameter the SysML Class metaclass rather than
     * java.lang.Class, which Kotlin on the JVM imports by default. Without it the signature would
     * not match the switch's caseClass.
     */
    override fun caseClass(obj: org.eclipse.syson.sysml.Class): Any? {
        return null
    }

    override fun caseClassifier(obj: Classifier): Any? {
        return null
    }

    override fun caseCollectExpression(obj: CollectExpression): Any? {
        return null
    }

    override fun caseComment(obj: Comment): Any? {
        return null
    }

    override fun caseConcernDefinition(obj: ConcernDefinition): Any? {
        return null
    }

    override fun caseConcernUsage(obj: ConcernUsage): Any? {
        return null
    }

    override fun caseConjugatedPortDefinition(obj: ConjugatedPortDefinition): Any? {
        return null
    }

    override fun caseConjugatedPortTyping(obj: ConjugatedPortTyping): Any? {
        return null
    }

    override fun caseConjugation(obj: Conjugation): Any? {
        return null
    }

    override fun caseConnectionDefinition(obj: ConnectionDefinition): Any? {
        return null
    }

    override fun caseConnectionUsage(obj: ConnectionUsage): Any? {
        return null
    }

    /**
     * A Connector is both a Feature and a Relationship. An unclaimed connector can therefore fall
     * back through the feature cases and also through caseRelationship.
     */
    override fun caseConnector(obj: Connector): Any? {
        return null
    }

    override fun caseConnectorAsUsage(obj: ConnectorAsUsage): Any? {
        return null
    }

    override fun caseConstraintDefinition(obj: ConstraintDefinition): Any? {
        return null
    }

    override fun caseConstraintUsage(obj: ConstraintUsage): Any? {
        return null
    }

    override fun caseConstructorExpression(obj: ConstructorExpression): Any? {
        return null
    }

    /**
     * DecisionNode, ForkNode, JoinNode and MergeNode all specialize ControlNode, so they land here
     * when their own cases return null. Because a ControlNode is an ActionUsage, dispatch then
     * continues to caseActionUsage.
     */
    override fun caseControlNode(obj: ControlNode): Any? {
        return null
    }

    override fun caseCrossSubsetting(obj: CrossSubsetting): Any? {
        return null
    }

    override fun caseDataType(obj: DataType): Any? {
        return null
    }

    override fun caseDecisionNode(obj: DecisionNode): Any? {
        return null
    }

    /**
     * PartDefinition, PortDefinition, AttributeDefinition, ActionDefinition and the other
     * definition kinds fall back here. After this case the classifier, type, namespace and element
     * cases are tried in turn.
     */
    override fun caseDefinition(obj: Definition): Any? {
        return null
    }

    override fun caseDependency(obj: Dependency): Any? {
        return null
    }

    override fun caseDifferencing(obj: Differencing): Any? {
        return null
    }

    override fun caseDisjoining(obj: Disjoining): Any? {
        return null
    }

    override fun caseDocumentation(obj: Documentation): Any? {
        return null
    }

    /**
     * Element is the root metaclass, so any SysML object given to doSwitch can reach this case
     * once its more specific cases return null. A non-null result here would become the default
     * for the whole model and would be returned before defaultCase is ever tried.
     */
    override fun caseElement(obj: Element): Any? {
        return null
    }

    override fun caseElementFilterMembership(obj: ElementFilterMembership): Any? {
        return null
    }

    override fun caseEndFeatureMembership(obj: EndFeatureMembership): Any? {
        return null
    }

    override fun caseEnumerationDefinition(obj: EnumerationDefinition): Any? {
        return null
    }

    override fun caseEnumerationUsage(obj: EnumerationUsage): Any? {
        return null
    }

    override fun caseEventOccurrenceUsage(obj: EventOccurrenceUsage): Any? {
        return null
    }

    override fun caseExhibitStateUsage(obj: ExhibitStateUsage): Any? {
        return null
    }

    override fun caseExpose(obj: Expose): Any? {
        return null
    }

    override fun caseExpression(obj: Expression): Any? {
        return null
    }

    /**
     * Worked case: for a PartUsage the switch tries casePartUsage, then supertype cases such as
     * caseItemUsage, caseOccurrenceUsage, caseUsage and this one, and then caseType, caseNamespace
     * and caseElement. All of them return null, so none of them decides the result.
     */
    override fun caseFeature(obj: Feature): Any? {
        return null
    }

    override fun caseFeatureChainExpression(obj: FeatureChainExpression): Any? {
        return null
    }

    override fun caseFeatureChaining(obj: FeatureChaining): Any? {
        return null
    }

    override fun caseFeatureInverting(obj: FeatureInverting): Any? {
        return null
    }

    override fun caseFeatureMembership(obj: FeatureMembership): Any? {
        return null
    }

    override fun caseFeatureReferenceExpression(obj: FeatureReferenceExpression): Any? {
        return null
    }

    override fun caseFeatureTyping(obj: FeatureTyping): Any? {
        return null
    }

    override fun caseFeatureValue(obj: FeatureValue): Any? {
        return null
    }

    override fun caseFlow(obj: Flow): Any? {
        return null
    }

    override fun caseFlowDefinition(obj: FlowDefinition): Any? {
        return null
    }

    override fun caseFlowEnd(obj: FlowEnd): Any? {
        return null
    }

    override fun caseFlowUsage(obj: FlowUsage): Any? {
        return null
    }

    override fun caseForkNode(obj: ForkNode): Any? {
        return null
    }

    override fun caseForLoopActionUsage(obj: ForLoopActionUsage): Any? {
        return null
    }

    override fun caseFramedConcernMembership(obj: FramedConcernMembership): Any? {
        return null
    }

    override fun caseFunction(obj: Function): Any? {
        return null
    }

    override fun caseIfActionUsage(obj: IfActionUsage): Any? {
        return null
    }

    /**
     * This overload pairs the SysML if-action with its parsed AST node and is reached only by a
     * direct call, never through doSwitch. It returns null for any node.
     */
    fun caseIfActionUsage(obj: IfActionUsage, node: AstIfActionUsage): Any? {
        return null
    }

    override fun caseImport(obj: Import): Any? {
        return null
    }

    override fun caseIncludeUseCaseUsage(obj: IncludeUseCaseUsage): Any? {
        return null
    }

    override fun caseIndexExpression(obj: IndexExpression): Any? {
        return null
    }

    override fun caseInstantiationExpression(obj: InstantiationExpression): Any? {
        return null
    }

    override fun caseInteraction(obj: Interaction): Any? {
        return null
    }

    override fun caseInterfaceDefinition(obj: InterfaceDefinition): Any? {
        return null
    }

    override fun caseInterfaceUsage(obj: InterfaceUsage): Any? {
        return null
    }

    override fun caseIntersecting(obj: Intersecting): Any? {
        return null
    }

    override fun caseInvariant(obj: Invariant): Any? {
        return null
    }

    override fun caseInvocationExpression(obj: InvocationExpression): Any? {
        return null
    }

    override fun caseItemDefinition(obj: ItemDefinition): Any? {
        return null
    }

    override fun caseItemUsage(obj: ItemUsage): Any? {
        return null
    }

    override fun caseJoinNode(obj: JoinNode): Any? {
        return null
    }

    override fun caseLibraryPackage(obj: LibraryPackage): Any? {
        return null
    }

    override fun caseLiteralBoolean(obj: LiteralBoolean): Any? {
        return null
    }

    /**
     * LiteralBoolean, LiteralInteger, LiteralRational, LiteralString and LiteralInfinity all
     * specialize LiteralExpression, so this is their shared fallback. Beyond it, dispatch
     * continues through caseExpression, caseStep and caseFeature.
     */
    override fun caseLiteralExpression(obj: LiteralExpression): Any? {
        return null
    }

    override fun caseLiteralInfinity(obj: LiteralInfinity): Any? {
        return null
    }

    override fun caseLiteralInteger(obj: LiteralInteger): Any? {
        return null
    }

    override fun caseLiteralRational(obj: LiteralRational): Any? {
        return null
    }

    override fun caseLiteralString(obj: LiteralString): Any? {
        return null
    }

    override fun caseLoopActionUsage(obj: LoopActionUsage): Any? {
        return null
    }

    /**
     * FeatureMembership, OwningMembership, ParameterMembership and the subject, actor, stakeholder
     * and objective memberships fall back here when their own cases return null. After this case,
     * dispatch continues to caseRelationship.
     */
    override fun caseMembership(obj: Membership): Any? {
        return null
    }

    override fun caseMembershipExpose(obj: MembershipExpose): Any? {
        return null
    }

    override fun caseMembershipImport(obj: MembershipImport): Any? {
        return null
    }

    override fun caseMergeNode(obj: MergeNode): Any? {
        return null
    }

    override fun caseMetaclass(obj: Metaclass): Any? {
        return null
    }

    override fun caseMetadataAccessExpression(obj: MetadataAccessExpression): Any? {
        return null
    }

    override fun caseMetadataDefinition(obj: MetadataDefinition): Any? {
        return null
    }

    override fun caseMetadataFeature(obj: MetadataFeature): Any? {
        return null
    }

    override fun caseMetadataUsage(obj: MetadataUsage): Any? {
        return null
    }

    override fun caseMultiplicity(obj: Multiplicity): Any? {
        return null
    }

    override fun caseMultiplicityRange(obj: MultiplicityRange): Any? {
        return null
    }

    /**
     * Packages, types, features and every other namespace reach this case before caseElement
     * whenever their more specific cases return null.
     */
    override fun caseNamespace(obj: Namespace): Any? {
        return null
    }

    override fun caseNamespaceExpose(obj: NamespaceExpose): Any? {
        return null
    }

    override fun caseNamespaceImport(obj: NamespaceImport): Any? {
        return null
    }

    override fun caseNullExpression(obj: NullExpression): Any? {
        return null
    }

    override fun caseObjectiveMembership(obj: ObjectiveMembership): Any? {
        return null
    }

    override fun caseOccurrenceDefinition(obj: OccurrenceDefinition): Any? {
        return null
    }

    override fun caseOccurrenceUsage(obj: OccurrenceUsage): Any? {
        return null
    }

    override fun caseOperatorExpression(obj: OperatorExpression): Any? {
        return null
    }

    override fun caseOwningMembership(obj: OwningMembership): Any? {
        return null
    }

    /**
     * The fully qualified name makes the parameter the SysML Package metaclass rather than
     * java.lang.Package, which Kotlin on the JVM imports by default.
     */
    override fun casePackage(obj: org.eclipse.syson.sysml.Package): Any? {
        return null
    }

    override fun caseParameterMembership(obj: ParameterMembership): Any? {
        return null
    }

    override fun casePartDefinition(obj: PartDefinition): Any? {
        return null
    }

    override fun casePartUsage(obj: PartUsage): Any? {
        return null
    }

    override fun casePayloadFeature(obj: PayloadFeature): Any? {
        return null
    }

    override fun casePerformActionUsage(obj: PerformActionUsage): Any? {
        return null
    }

    override fun casePortConjugation(obj: PortConjugation): Any? {
        return null
    }

    override fun casePortDefinition(obj: PortDefinition): Any? {
        return null
    }

    override fun casePortUsage(obj: PortUsage): Any? {
        return null
    }

    override fun casePredicate(obj: Predicate): Any? {
        return null
    }

    override fun caseRedefinition(obj: Redefinition): Any? {
        return null
    }

    override fun caseReferenceSubsetting(obj: ReferenceSubsetting): Any? {
        return null
    }

    override fun caseReferenceUsage(obj: ReferenceUsage): Any? {
        return null
    }

    /**
     * This is the common fallback for relationships. Specialization, typing, subsetting,
     * redefinition, imports, exposes, annotation, dependency, membership and connectors all pass
     * through here before caseElement when their own cases return null.
     */
    override fun caseRelationship(obj: Relationship): Any? {
        return null
    }

    override fun caseRenderingDefinition(obj: RenderingDefinition): Any? {
        return null
    }

    override fun caseRenderingUsage(obj: RenderingUsage): Any? {
        return null
    }

    override fun caseRequirementConstraintMembership(obj: RequirementConstraintMembership): Any? {
        return null
    }

    override fun caseRequirementDefinition(obj: RequirementDefinition): Any? {
        return null
    }

    override fun caseRequirementUsage(obj: RequirementUsage): Any? {
        return null
    }

    override fun caseRequirementVerificationMembership(obj: RequirementVerificationMembership): Any? {
        return null
    }

    override fun caseResultExpressionMembership(obj: ResultExpressionMembership): Any? {
        return null
    }

    override fun caseReturnParameterMembership(obj: ReturnParameterMembership): Any? {
        return null
    }

    override fun caseSatisfyRequirementUsage(obj: SatisfyRequirementUsage): Any? {
        return null
    }

    override fun caseSelectExpression(obj: SelectExpression): Any? {
        return null
    }

    override fun caseSendActionUsage(obj: SendActionUsage): Any? {
        return null
    }

    override fun caseSpecialization(obj: Specialization): Any? {
        return null
    }

    override fun caseStakeholderMembership(obj: StakeholderMembership): Any? {
        return null
    }

    override fun caseStateDefinition(obj: StateDefinition): Any? {
        return null
    }

    override fun caseStateSubactionMembership(obj: StateSubactionMembership): Any? {
        return null
    }

    override fun caseStateUsage(obj: StateUsage): Any? {
        return null
    }

    override fun caseStep(obj: Step): Any? {
        return null
    }

    override fun caseStructure(obj: Structure): Any? {
        return null
    }

    override fun caseSubclassification(obj: Subclassification): Any? {
        return null
    }

    override fun caseSubjectMembership(obj: SubjectMembership): Any? {
        return null
    }

    override fun caseSubsetting(obj: Subsetting): Any? {
        return null
    }

    /**
     * SuccessionAsUsage, SuccessionFlow and SuccessionFlowUsage reach this case when their own
     * cases return null. Because a Succession is a Connector, dispatch then continues to
     * caseConnector.
     */
    override fun caseSuccession(obj: Succession): Any? {
        return null
    }

    override fun caseSuccessionAsUsage(obj: SuccessionAsUsage): Any? {
        return null
    }

    override fun caseSuccessionFlow(obj: SuccessionFlow): Any? {
        return null
    }

    override fun caseSuccessionFlowUsage(obj: SuccessionFlowUsage): Any? {
        return null
    }

    override fun caseTerminateActionUsage(obj: TerminateActionUsage): Any? {
        return null
    }

    override fun caseTextualRepresentation(obj: TextualRepresentation): Any? {
        return null
    }

    override fun caseTransitionFeatureMembership(obj: TransitionFeatureMembership): Any? {
        return null
    }

    override fun caseTransitionUsage(obj: TransitionUsage): Any? {
        return null
    }

    override fun caseTriggerInvocationExpression(obj: TriggerInvocationExpression): Any? {
        return null
    }

    /**
     * Definitions, classifiers and features are all Types, so any of them left unclaimed by a more
     * specific case arrives here before caseNamespace.
     */
    override fun caseType(obj: Type): Any? {
        return null
    }

    override fun caseTypeFeaturing(obj: TypeFeaturing): Any? {
        return null
    }

    override fun caseUnioning(obj: Unioning): Any? {
        return null
    }

    /**
     * This is the shared fallback for part, port, attribute, item, action, state, requirement,
     * view and the other usage kinds. A non-null return here would answer for every one of them
     * whose own case still returns null.
     */
    override fun caseUsage(obj: Usage): Any? {
        return null
    }

    override fun caseUseCaseDefinition(obj: UseCaseDefinition): Any? {
        return null
    }

    override fun caseUseCaseUsage(obj: UseCaseUsage): Any? {
        return null
    }

    override fun caseVariantMembership(obj: VariantMembership): Any? {
        return null
    }

    override fun caseVerificationCaseDefinition(obj: VerificationCaseDefinition): Any? {
        return null
    }

    override fun caseVerificationCaseUsage(obj: VerificationCaseUsage): Any? {
        return null
    }

    override fun caseViewDefinition(obj: ViewDefinition): Any? {
        return null
    }

    override fun caseViewpointDefinition(obj: ViewpointDefinition): Any? {
        return null
    }

    override fun caseViewpointUsage(obj: ViewpointUsage): Any? {
        return null
    }

    override fun caseViewRenderingMembership(obj: ViewRenderingMembership): Any? {
        // ignored
        return null
    }

    override fun caseViewUsage(obj: ViewUsage): Any? {
        return null
    }

    /**
     * An unclaimed WhileLoopActionUsage falls back first to caseLoopActionUsage, then to
     * caseActionUsage, and then to the broader usage, feature and element cases.
     */
    override fun caseWhileLoopActionUsage(obj: WhileLoopActionUsage): Any? {
        return null
    }
}
