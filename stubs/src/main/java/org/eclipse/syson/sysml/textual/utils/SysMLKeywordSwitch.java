/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.textual.utils;

import org.eclipse.syson.sysml.util.SysmlSwitch;

/**
 * The textual keyword of an element kind, without " def" for definitions; null when the kind has none.
 */
public class SysMLKeywordSwitch extends SysmlSwitch<String> {

    @Override
    public String casePackage(org.eclipse.syson.sysml.Package object) {
        return "package";
    }

    @Override
    public String caseLibraryPackage(org.eclipse.syson.sysml.LibraryPackage object) {
        return "library package";
    }

    @Override
    public String caseNamespace(org.eclipse.syson.sysml.Namespace object) {
        return "namespace";
    }

    @Override
    public String caseAttributeDefinition(org.eclipse.syson.sysml.AttributeDefinition object) {
        return "attribute";
    }

    @Override
    public String caseAttributeUsage(org.eclipse.syson.sysml.AttributeUsage object) {
        return "attribute";
    }

    @Override
    public String caseEnumerationDefinition(org.eclipse.syson.sysml.EnumerationDefinition object) {
        return "enum";
    }

    @Override
    public String caseEnumerationUsage(org.eclipse.syson.sysml.EnumerationUsage object) {
        return "enum";
    }

    @Override
    public String caseOccurrenceDefinition(org.eclipse.syson.sysml.OccurrenceDefinition object) {
        return "occurrence";
    }

    @Override
    public String caseOccurrenceUsage(org.eclipse.syson.sysml.OccurrenceUsage object) {
        return "occurrence";
    }

    @Override
    public String caseEventOccurrenceUsage(org.eclipse.syson.sysml.EventOccurrenceUsage object) {
        return "event occurrence";
    }

    @Override
    public String caseItemDefinition(org.eclipse.syson.sysml.ItemDefinition object) {
        return "item";
    }

    @Override
    public String caseItemUsage(org.eclipse.syson.sysml.ItemUsage object) {
        return "item";
    }

    @Override
    public String casePartDefinition(org.eclipse.syson.sysml.PartDefinition object) {
        return "part";
    }

    @Override
    public String casePartUsage(org.eclipse.syson.sysml.PartUsage object) {
        return "part";
    }

    @Override
    public String casePortDefinition(org.eclipse.syson.sysml.PortDefinition object) {
        return "port";
    }

    @Override
    public String casePortUsage(org.eclipse.syson.sysml.PortUsage object) {
        return "port";
    }

    @Override
    public String caseConnectionDefinition(org.eclipse.syson.sysml.ConnectionDefinition object) {
        return "connection";
    }

    @Override
    public String caseConnectionUsage(org.eclipse.syson.sysml.ConnectionUsage object) {
        return "connection";
    }

    @Override
    public String caseInterfaceDefinition(org.eclipse.syson.sysml.InterfaceDefinition object) {
        return "interface";
    }

    @Override
    public String caseInterfaceUsage(org.eclipse.syson.sysml.InterfaceUsage object) {
        return "interface";
    }

    @Override
    public String caseAllocationDefinition(org.eclipse.syson.sysml.AllocationDefinition object) {
        return "allocation";
    }

    @Override
    public String caseAllocationUsage(org.eclipse.syson.sysml.AllocationUsage object) {
        return "allocation";
    }

    @Override
    public String caseFlowDefinition(org.eclipse.syson.sysml.FlowDefinition object) {
        return "flow";
    }

    @Override
    public String caseFlowUsage(org.eclipse.syson.sysml.FlowUsage object) {
        return "flow";
    }

    @Override
    public String caseSuccessionFlowUsage(org.eclipse.syson.sysml.SuccessionFlowUsage object) {
        return "succession flow";
    }

    @Override
    public String caseActionDefinition(org.eclipse.syson.sysml.ActionDefinition object) {
        return "action";
    }

    @Override
    public String caseActionUsage(org.eclipse.syson.sysml.ActionUsage object) {
        return "action";
    }

    @Override
    public String casePerformActionUsage(org.eclipse.syson.sysml.PerformActionUsage object) {
        return "perform action";
    }

    @Override
    public String caseStateDefinition(org.eclipse.syson.sysml.StateDefinition object) {
        return "state";
    }

    @Override
    public String caseStateUsage(org.eclipse.syson.sysml.StateUsage object) {
        return "state";
    }

    @Override
    public String caseExhibitStateUsage(org.eclipse.syson.sysml.ExhibitStateUsage object) {
        return "exhibit state";
    }

    @Override
    public String caseTransitionUsage(org.eclipse.syson.sysml.TransitionUsage object) {
        return "transition";
    }

    @Override
    public String caseAcceptActionUsage(org.eclipse.syson.sysml.AcceptActionUsage object) {
        return "accept";
    }

    @Override
    public String caseSendActionUsage(org.eclipse.syson.sysml.SendActionUsage object) {
        return "send";
    }

    @Override
    public String caseAssignmentActionUsage(org.eclipse.syson.sysml.AssignmentActionUsage object) {
        return "assign";
    }

    @Override
    public String caseIfActionUsage(org.eclipse.syson.sysml.IfActionUsage object) {
        return "if";
    }

    @Override
    public String caseWhileLoopActionUsage(org.eclipse.syson.sysml.WhileLoopActionUsage object) {
        return "while";
    }

    @Override
    public String caseForLoopActionUsage(org.eclipse.syson.sysml.ForLoopActionUsage object) {
        return "for";
    }

    @Override
    public String caseTerminateActionUsage(org.eclipse.syson.sysml.TerminateActionUsage object) {
        return "terminate";
    }

    @Override
    public String caseMergeNode(org.eclipse.syson.sysml.MergeNode object) {
        return "merge";
    }

    @Override
    public String caseDecisionNode(org.eclipse.syson.sysml.DecisionNode object) {
        return "decide";
    }

    @Override
    public String caseJoinNode(org.eclipse.syson.sysml.JoinNode object) {
        return "join";
    }

    @Override
    public String caseForkNode(org.eclipse.syson.sysml.ForkNode object) {
        return "fork";
    }

    @Override
    public String caseCalculationDefinition(org.eclipse.syson.sysml.CalculationDefinition object) {
        return "calc";
    }

    @Override
    public String caseCalculationUsage(org.eclipse.syson.sysml.CalculationUsage object) {
        return "calc";
    }

    @Override
    public String caseConstraintDefinition(org.eclipse.syson.sysml.ConstraintDefinition object) {
        return "constraint";
    }

    @Override
    public String caseConstraintUsage(org.eclipse.syson.sysml.ConstraintUsage object) {
        return "constraint";
    }

    @Override
    public String caseAssertConstraintUsage(org.eclipse.syson.sysml.AssertConstraintUsage object) {
        return "assert constraint";
    }

    @Override
    public String caseRequirementDefinition(org.eclipse.syson.sysml.RequirementDefinition object) {
        return "requirement";
    }

    @Override
    public String caseRequirementUsage(org.eclipse.syson.sysml.RequirementUsage object) {
        return "requirement";
    }

    @Override
    public String caseSatisfyRequirementUsage(org.eclipse.syson.sysml.SatisfyRequirementUsage object) {
        return "satisfy requirement";
    }

    @Override
    public String caseConcernDefinition(org.eclipse.syson.sysml.ConcernDefinition object) {
        return "concern";
    }

    @Override
    public String caseConcernUsage(org.eclipse.syson.sysml.ConcernUsage object) {
        return "concern";
    }

    @Override
    public String caseCaseDefinition(org.eclipse.syson.sysml.CaseDefinition object) {
        return "case";
    }

    @Override
    public String caseCaseUsage(org.eclipse.syson.sysml.CaseUsage object) {
        return "case";
    }

    @Override
    public String caseAnalysisCaseDefinition(org.eclipse.syson.sysml.AnalysisCaseDefinition object) {
        return "analysis";
    }

    @Override
    public String caseAnalysisCaseUsage(org.eclipse.syson.sysml.AnalysisCaseUsage object) {
        return "analysis";
    }

    @Override
    public String caseVerificationCaseDefinition(org.eclipse.syson.sysml.VerificationCaseDefinition object) {
        return "verification";
    }

    @Override
    public String caseVerificationCaseUsage(org.eclipse.syson.sysml.VerificationCaseUsage object) {
        return "verification";
    }

    @Override
    public String caseUseCaseDefinition(org.eclipse.syson.sysml.UseCaseDefinition object) {
        return "use case";
    }

    @Override
    public String caseUseCaseUsage(org.eclipse.syson.sysml.UseCaseUsage object) {
        return "use case";
    }

    @Override
    public String caseIncludeUseCaseUsage(org.eclipse.syson.sysml.IncludeUseCaseUsage object) {
        return "include use case";
    }

    @Override
    public String caseViewDefinition(org.eclipse.syson.sysml.ViewDefinition object) {
        return "view";
    }

    @Override
    public String caseViewUsage(org.eclipse.syson.sysml.ViewUsage object) {
        return "view";
    }

    @Override
    public String caseViewpointDefinition(org.eclipse.syson.sysml.ViewpointDefinition object) {
        return "viewpoint";
    }

    @Override
    public String caseViewpointUsage(org.eclipse.syson.sysml.ViewpointUsage object) {
        return "viewpoint";
    }

    @Override
    public String caseRenderingDefinition(org.eclipse.syson.sysml.RenderingDefinition object) {
        return "rendering";
    }

    @Override
    public String caseRenderingUsage(org.eclipse.syson.sysml.RenderingUsage object) {
        return "rendering";
    }

    @Override
    public String caseMetadataDefinition(org.eclipse.syson.sysml.MetadataDefinition object) {
        return "metadata";
    }

    @Override
    public String caseMetadataUsage(org.eclipse.syson.sysml.MetadataUsage object) {
        return "metadata";
    }

    @Override
    public String caseReferenceUsage(org.eclipse.syson.sysml.ReferenceUsage object) {
        return "ref";
    }

    @Override
    public String caseBindingConnectorAsUsage(org.eclipse.syson.sysml.BindingConnectorAsUsage object) {
        return "binding";
    }

    @Override
    public String caseSuccessionAsUsage(org.eclipse.syson.sysml.SuccessionAsUsage object) {
        return "succession";
    }

    @Override
    public String caseComment(org.eclipse.syson.sysml.Comment object) {
        return "comment";
    }

    @Override
    public String caseDocumentation(org.eclipse.syson.sysml.Documentation object) {
        return "doc";
    }

    @Override
    public String caseTextualRepresentation(org.eclipse.syson.sysml.TextualRepresentation object) {
        return "rep";
    }

    @Override
    public String caseDependency(org.eclipse.syson.sysml.Dependency object) {
        return "dependency";
    }

    @Override
    public String caseMembershipImport(org.eclipse.syson.sysml.MembershipImport object) {
        return "import";
    }

    @Override
    public String caseNamespaceImport(org.eclipse.syson.sysml.NamespaceImport object) {
        return "import";
    }

    @Override
    public String caseMembershipExpose(org.eclipse.syson.sysml.MembershipExpose object) {
        return "expose";
    }

    @Override
    public String caseNamespaceExpose(org.eclipse.syson.sysml.NamespaceExpose object) {
        return "expose";
    }

    @Override
    public String caseClass(org.eclipse.syson.sysml.Class object) {
        return "class";
    }

    @Override
    public String caseStructure(org.eclipse.syson.sysml.Structure object) {
        return "struct";
    }

    @Override
    public String caseDataType(org.eclipse.syson.sysml.DataType object) {
        return "datatype";
    }

    @Override
    public String caseAssociation(org.eclipse.syson.sysml.Association object) {
        return "assoc";
    }

    @Override
    public String caseAssociationStructure(org.eclipse.syson.sysml.AssociationStructure object) {
        return "assoc struct";
    }

    @Override
    public String caseBehavior(org.eclipse.syson.sysml.Behavior object) {
        return "behavior";
    }

    @Override
    public String caseFunction(org.eclipse.syson.sysml.Function object) {
        return "function";
    }

    @Override
    public String casePredicate(org.eclipse.syson.sysml.Predicate object) {
        return "predicate";
    }

    @Override
    public String caseInteraction(org.eclipse.syson.sysml.Interaction object) {
        return "interaction";
    }

    @Override
    public String caseMetaclass(org.eclipse.syson.sysml.Metaclass object) {
        return "metaclass";
    }

    @Override
    public String caseClassifier(org.eclipse.syson.sysml.Classifier object) {
        return "classifier";
    }

    @Override
    public String caseType(org.eclipse.syson.sysml.Type object) {
        return "type";
    }

    @Override
    public String caseFeature(org.eclipse.syson.sysml.Feature object) {
        return "feature";
    }

    @Override
    public String caseStep(org.eclipse.syson.sysml.Step object) {
        return "step";
    }

    @Override
    public String caseExpression(org.eclipse.syson.sysml.Expression object) {
        return "expr";
    }

    @Override
    public String caseBooleanExpression(org.eclipse.syson.sysml.BooleanExpression object) {
        return "bool";
    }

    @Override
    public String caseInvariant(org.eclipse.syson.sysml.Invariant object) {
        return "inv";
    }

    @Override
    public String caseConnector(org.eclipse.syson.sysml.Connector object) {
        return "connector";
    }

    @Override
    public String caseBindingConnector(org.eclipse.syson.sysml.BindingConnector object) {
        return "binding";
    }

    @Override
    public String caseSuccession(org.eclipse.syson.sysml.Succession object) {
        return "succession";
    }

    @Override
    public String caseFlow(org.eclipse.syson.sysml.Flow object) {
        return "flow";
    }

    @Override
    public String caseSuccessionFlow(org.eclipse.syson.sysml.SuccessionFlow object) {
        return "succession flow";
    }

    @Override
    public String caseMultiplicity(org.eclipse.syson.sysml.Multiplicity object) {
        return "multiplicity";
    }

    @Override
    public String caseMetadataFeature(org.eclipse.syson.sysml.MetadataFeature object) {
        return "metadata";
    }

    @Override
    public String caseSpecialization(org.eclipse.syson.sysml.Specialization object) {
        return "specialization";
    }

    @Override
    public String caseSubclassification(org.eclipse.syson.sysml.Subclassification object) {
        return "subclassification";
    }

    @Override
    public String caseFeatureTyping(org.eclipse.syson.sysml.FeatureTyping object) {
        return "typing";
    }

    @Override
    public String caseSubsetting(org.eclipse.syson.sysml.Subsetting object) {
        return "subset";
    }

    @Override
    public String caseRedefinition(org.eclipse.syson.sysml.Redefinition object) {
        return "redefinition";
    }

    @Override
    public String caseConjugation(org.eclipse.syson.sysml.Conjugation object) {
        return "conjugation";
    }

    @Override
    public String caseDisjoining(org.eclipse.syson.sysml.Disjoining object) {
        return "disjoining";
    }

    @Override
    public String caseFeatureInverting(org.eclipse.syson.sysml.FeatureInverting object) {
        return "inverting";
    }

    @Override
    public String caseTypeFeaturing(org.eclipse.syson.sysml.TypeFeaturing object) {
        return "featuring";
    }

    @Override
    public String caseMembership(org.eclipse.syson.sysml.Membership object) {
        return object instanceof org.eclipse.syson.sysml.OwningMembership ? null : "alias";
    }
}
