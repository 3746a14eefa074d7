package cn.com.norromex.artstudio.charon.diagram.notation.types

import cn.com.norromex.artstudio.charon.data.DataItem
import cn.com.norromex.artstudio.charon.v2.actions.ActionDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.actions.ActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.DecisionNodeDefine
import cn.com.norromex.artstudio.charon.v2.actions.DoneActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.ForkNodeDefine
import cn.com.norromex.artstudio.charon.v2.actions.InAttributeUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.InItemUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.InOutAttributeUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.InOutItemUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.InOutReferenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.InReferenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.JoinNodeDefine
import cn.com.norromex.artstudio.charon.v2.actions.MergeNodeDefine
import cn.com.norromex.artstudio.charon.v2.actions.OutAttributeUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.OutItemUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.OutReferenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.PerformActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.StartActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.TerminateActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.cases.IncludeUseCaseUsageDefine
import cn.com.norromex.artstudio.charon.v2.cases.UseCaseDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.cases.UseCaseUsageDefine
import cn.com.norromex.artstudio.charon.v2.common.CommentDefine
import cn.com.norromex.artstudio.charon.v2.common.DocumentationDefine
import cn.com.norromex.artstudio.charon.v2.common.HorizontalSeparatorDefine
import cn.com.norromex.artstudio.charon.v2.common.ImageFromFileDefine
import cn.com.norromex.artstudio.charon.v2.common.RectangularShapeDefine
import cn.com.norromex.artstudio.charon.v2.common.Syml2PackageDefine
import cn.com.norromex.artstudio.charon.v2.common.TextBoxDefine
import cn.com.norromex.artstudio.charon.v2.common.TextBoxHtmlDefine
import cn.com.norromex.artstudio.charon.v2.common.TextualRepresentationDefine
import cn.com.norromex.artstudio.charon.v2.common.VerticalSeparatorDefine
import cn.com.norromex.artstudio.charon.v2.connectors.AllocationDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.AllocationUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.BindingConnectorAsUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.ConnectionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.ConnectionDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.ConnectorAsUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.DerivationDefDefine
import cn.com.norromex.artstudio.charon.v2.connectors.DerivationDefine
import cn.com.norromex.artstudio.charon.v2.connectors.FlowDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.FlowUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.InterfaceDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.InterfaceUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.NAryConnectionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.NAryDerivationDefine
import cn.com.norromex.artstudio.charon.v2.connectors.NAryInterfaceDefine
import cn.com.norromex.artstudio.charon.v2.connectors.SuccessionAsUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.SuccessionFlowUsageDefine
import cn.com.norromex.artstudio.charon.v2.constraints.AssertConstraintUsageDefine
import cn.com.norromex.artstudio.charon.v2.constraints.ConstraintDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.constraints.ConstraintUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AnySnapshotDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AnyTimesliceDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AttributeDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AttributeUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.EnumerationDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.EnumerationUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.FlowEndDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ItemDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ItemUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.MetadataDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PartDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PartUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortionPortUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ReferenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.SnapshotDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.TimesliceDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.AnnotationDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.DependencyDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.ElementFilterMembershipDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.FeatureMembershipDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.NAryDependencyDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.AcceptActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.AssignmentActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.ForLoopActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.IfActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.SendActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.WhileLoopActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.CalculationDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.CalculationUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.CaseUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.EventOccurrenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.FeatureDefine
import cn.com.norromex.artstudio.charon.v2.others.FeatureReferenceExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.FeatureValueDefine
import cn.com.norromex.artstudio.charon.v2.others.LibraryPackageDefine
import cn.com.norromex.artstudio.charon.v2.others.MultiplicityRangeDefine
import cn.com.norromex.artstudio.charon.v2.others.OccurrenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.OperatorExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.ParameterMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.RenderingUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.ResultExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.VerificationCaseUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.ViewUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.ViewpointUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralBooleanDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralIntegerDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralRationalDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralStringDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ActorMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.AnalysisCaseDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.AnalysisCaseUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.AssociationDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.AssociationStructureDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.BehaviorDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.BindingConnectorDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.BooleanExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.CaseDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ClassDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ConjugatedPortDefDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ConnectorDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ConstructorExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.CrossSubsettingDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.DisjoiningDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.FeatureChainExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.FeatureInvertingDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.FlowDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.FunctionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.IndexExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.IntersectingDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.InvariantDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.InvocationExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.MetadataAccessExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.MetadataUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.MultiplicityDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.NullExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ObjectiveMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.OccurrenceDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.PortConjugationDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.PredicateDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.RenderingDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.RequirementConstraintMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.RequirementVerificationMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.StakeholderMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.StateSubactionMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.StepDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.StructureDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.SubjectMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.SuccessionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.SysML2MetaclassDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.TransitionFeatureMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.TriggerInvocationExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.UnioningDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.VariantMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.VerificationCaseDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ViewDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ViewpointDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.MembershipImportDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.NamespaceDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.NamespaceImportDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.OwningMembershipDefine
import cn.com.norromex.artstudio.charon.v2.requirements.ConcernDefinitionDefDefine
import cn.com.norromex.artstudio.charon.v2.requirements.ConcernUsageDefine
import cn.com.norromex.artstudio.charon.v2.requirements.RequirementDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.requirements.RequirementUsageDefine
import cn.com.norromex.artstudio.charon.v2.requirements.SatisfyRequirementUsageDefine
import cn.com.norromex.artstudio.charon.v2.specializations.FeatureTypingDefine
import cn.com.norromex.artstudio.charon.v2.specializations.RedefinitionDefine
import cn.com.norromex.artstudio.charon.v2.specializations.ReferenceSubsettingDefine
import cn.com.norromex.artstudio.charon.v2.specializations.SubclassificationDefine
import cn.com.norromex.artstudio.charon.v2.specializations.SubsettingDefine
import cn.com.norromex.artstudio.charon.v2.states.ExhibitStateUsageDefine
import cn.com.norromex.artstudio.charon.v2.states.StateDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.states.StateUsageDefine
import cn.com.norromex.artstudio.charon.v2.states.TransitionUsageDefine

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
import org.eclipse.syson.sysml.ConcernDefinition
import org.eclipse.syson.sysml.ConcernUsage
import org.eclipse.syson.sysml.ConjugatedPortDefinition
import org.eclipse.syson.sysml.ConnectionDefinition
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.Connector
import org.eclipse.syson.sysml.ConstraintDefinition
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.ConstructorExpression
import org.eclipse.syson.sysml.ControlNode
import org.eclipse.syson.sysml.CrossSubsetting
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.Disjoining
import org.eclipse.syson.sysml.EnumerationDefinition
import org.eclipse.syson.sysml.EnumerationUsage
import org.eclipse.syson.sysml.EventOccurrenceUsage
import org.eclipse.syson.sysml.ExhibitStateUsage
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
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
import org.eclipse.syson.sysml.Function
import org.eclipse.syson.sysml.IfActionUsage
import org.eclipse.syson.sysml.IncludeUseCaseUsage
import org.eclipse.syson.sysml.IndexExpression
import org.eclipse.syson.sysml.InterfaceDefinition
import org.eclipse.syson.sysml.InterfaceUsage
import org.eclipse.syson.sysml.Intersecting
import org.eclipse.syson.sysml.Invariant
import org.eclipse.syson.sysml.InvocationExpression
import org.eclipse.syson.sysml.ItemDefinition
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.LibraryPackage
import org.eclipse.syson.sysml.LiteralBoolean
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.LiteralString
import org.eclipse.syson.sysml.MembershipImport
import org.eclipse.syson.sysml.Metaclass
import org.eclipse.syson.sysml.MetadataAccessExpression
import org.eclipse.syson.sysml.MetadataDefinition
import org.eclipse.syson.sysml.MetadataUsage
import org.eclipse.syson.sysml.Multiplicity
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.Namespace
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
import org.eclipse.syson.sysml.PerformActionUsage
import org.eclipse.syson.sysml.PortConjugation
import org.eclipse.syson.sysml.PortDefinition
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.Predicate
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.RenderingDefinition
import org.eclipse.syson.sysml.RenderingUsage
import org.eclipse.syson.sysml.RequirementConstraintMembership
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.RequirementVerificationMembership
import org.eclipse.syson.sysml.ResultExpressionMembership
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.eclipse.syson.sysml.SendActionUsage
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
import org.eclipse.syson.sysml.SuccessionFlowUsage
import org.eclipse.syson.sysml.TerminateActionUsage
import org.eclipse.syson.sysml.TransitionFeatureMembership
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.TriggerInvocationExpression
import org.eclipse.syson.sysml.Unioning
import org.eclipse.syson.sysml.UseCaseDefinition
import org.eclipse.syson.sysml.UseCaseUsage
import org.eclipse.syson.sysml.VariantMembership
import org.eclipse.syson.sysml.VerificationCaseDefinition
import org.eclipse.syson.sysml.VerificationCaseUsage
import org.eclipse.syson.sysml.ViewDefinition
import org.eclipse.syson.sysml.ViewUsage
import org.eclipse.syson.sysml.ViewpointDefinition
import org.eclipse.syson.sysml.ViewpointUsage
import org.eclipse.syson.sysml.WhileLoopActionUsage

/**
 * Every property in this file is a top-level declaration. All of them are initialized together, in
 * declaration order, the first time any one of them is read. If one generator call throws, the
 * whole set fails to initialize, and later reads of any entry fail as well. This entry and
 * FeatureType are the only ones called without the trailing configuration block that every other
 * entry passes as an empty lambda. They therefore rely on the generator accepting a call without
 * that block, through a default or an overload.
 */
public val NamespaceType: ElementType<Namespace> = Typer.genNodeType(NamespaceDefine)
/**
 * The entries from here to ImageFromFileType are typed on DataItem rather than a SysML model
 * class. Each also passes an extra string argument alongside its define.
 */
public val TextBoxType: ElementType<DataItem> = Typer.genNodeType(
    TextBoxDefine, "as_text_box"
) {}
public val TextBoxHtmlType: ElementType<DataItem> = Typer.genNodeType(TextBoxHtmlDefine, "as_text_box_html") {}
/**
 * Both separators pass the same string argument. Only the define given first distinguishes the
 * horizontal from the vertical one.
 */
public val HorizontalSeparatorType: ElementType<DataItem> = Typer.genNodeType(
    HorizontalSeparatorDefine,
    "as_node_separator"
) {}
public val VerticalSeparatorType: ElementType<DataItem> = Typer.genNodeType(
    VerticalSeparatorDefine,
    "as_node_separator"
) {}
public val RectangularShapeType: ElementType<DataItem> = Typer.genNodeType(
    RectangularShapeDefine,
    "as_rectangle_shape"
) {}
public val ImageFromFileType: ElementType<DataItem> = Typer.genNodeType(
    ImageFromFileDefine,
    "as_image"
) {}
/**
 * The specialization relationships from here to RedefinitionType are built as edges. Each is typed
 * on its own relationship class.
 */
public val SubclassificationType: ElementType<Subclassification> = Typer.genEdgeType(SubclassificationDefine) {}
public val FeatureTypingType: ElementType<FeatureTyping> = Typer.genEdgeType(FeatureTypingDefine) {}
public val SubsettingType: ElementType<Subsetting> = Typer.genEdgeType(SubsettingDefine) {}
public val ReferenceSubsettingType: ElementType<ReferenceSubsetting> = Typer.genEdgeType(ReferenceSubsettingDefine) {}
public val RedefinitionType: ElementType<Redefinition> = Typer.genEdgeType(RedefinitionDefine) {}
/**
 * Documentation and comment share AnnotatingElement as their type argument and are both built as
 * notes. They differ only by define.
 */
public val DocumentationType: ElementType<AnnotatingElement> = Typer.genNoteType(DocumentationDefine) {}
public val CommentType: ElementType<AnnotatingElement> = Typer.genNoteType(CommentDefine) {}
public val SysML2DependencyType: ElementType<Dependency> = Typer.genEdgeType(DependencyDefine) {}
/**
 * A dependency has two forms. It is an edge between two ends, or, through a separate N-ary define,
 * a circle shape. Both forms keep Dependency as the model class.
 */
public val NAryDependencyType: ElementType<Dependency> = Typer.genCircleType(NAryDependencyDefine) {}
public val AnnotationType: ElementType<Annotation> = Typer.genEdgeType(AnnotationDefine) {}
public val FeatureMembershipType: ElementType<FeatureMembership> = Typer.genEdgeType(FeatureMembershipDefine) {}
public val ElementFilterMembershipType: ElementType<Annotation> = Typer.genEdgeType(ElementFilterMembershipDefine) {}
/**
 * The model class is written out in full so it is not confused with java.lang.Package, which
 * Kotlin imports by default on the JVM.
 */
public val SysML2Package2Type: ElementType<org.eclipse.syson.sysml.Package> = Typer.genPackage2Type(Syml2PackageDefine) {}
public var LibraryPackage2Type: ElementType<LibraryPackage> = Typer.genPackage2Type(LibraryPackageDefine) {}
/**
 * PartUsageDefine feeds two generators. The result is a node form here and a port form on the next
 * line, both typed on PartUsage.
 */
public val PartType: ElementType<PartUsage> = Typer.genNodeType(PartUsageDefine) {}
public val PartPortType: ElementType<PartUsage> = Typer.genPortType(PartUsageDefine) {}
public val PartDefinitionType: ElementType<PartDefinition> = Typer.genNodeType(PartDefinitionDefine) {}
/**
 * PortUsageDefine feeds both a port form and a node form. The node form on the next line is the
 * one named for diagram use.
 */
public val SysML2PortType: ElementType<PortUsage> = Typer.genPortType(PortUsageDefine) {}
public val SysML2PortDiagramType: ElementType<PortUsage> = Typer.genNodeType(PortUsageDefine) {}
public val PortDefType: ElementType<PortDefinition> = Typer.genNodeType(PortDefinitionDefine) {}
/**
 * Portion ports are typed on PortUsage like the two entries above, but use their own define and
 * are built as nodes.
 */
public val PortionPortType: ElementType<PortUsage> = Typer.genNodeType(PortionPortUsageDefine) {}
public val ItemType: ElementType<ItemUsage> = Typer.genNodeType(ItemUsageDefine) {}
public val ItemDefType: ElementType<ItemDefinition> = Typer.genNodeType(ItemDefinitionDefine) {}
public val AttributeType: ElementType<AttributeUsage> = Typer.genNodeType(AttributeUsageDefine) {}
public val AttributeDefType: ElementType<AttributeDefinition> = Typer.genNodeType(AttributeDefinitionDefine) {}
/**
 * The four timeslice and snapshot entries share OccurrenceUsage as their type argument. Only their
 * defines tell them apart.
 */
public val TimesliceType: ElementType<OccurrenceUsage> = Typer.genNodeType(TimesliceDefine) {}
public val SnapshotType: ElementType<OccurrenceUsage> = Typer.genNodeType(SnapshotDefine) {}
public val AnyTimesliceType: ElementType<OccurrenceUsage> = Typer.genNodeType(AnyTimesliceDefine) {}
public val AnySnapshotType: ElementType<OccurrenceUsage> = Typer.genNodeType(AnySnapshotDefine) {}
public val RefType: ElementType<ReferenceUsage> = Typer.genNodeType(ReferenceUsageDefine) {}
public val EnumDefType: ElementType<EnumerationDefinition> = Typer.genNodeType(EnumerationDefinitionDefine) {}
public val MetadataDefType: ElementType<MetadataDefinition> = Typer.genNodeType(MetadataDefinitionDefine) {}
/**
 * Metadata usages are built as notes, like documentation and comments, not as nodes.
 */
public val MetadataUsageType: ElementType<MetadataUsage> = Typer.genNoteType(MetadataUsageDefine) {}
/**
 * Connections, like dependencies, come as an edge form and an N-ary circle form with separate
 * defines. Both are typed on ConnectionUsage.
 */
public val ConnectionType: ElementType<ConnectionUsage> = Typer.genEdgeType(ConnectionDefine) {}
public val NAryConnectionType: ElementType<ConnectionUsage> = Typer.genCircleType(NAryConnectionDefine) {}
public val ConnectionDefType: ElementType<ConnectionDefinition> = Typer.genNodeType(ConnectionDefinitionDefine) {}
/**
 * Derivation reuses the connection model classes. The definition is typed on ConnectionDefinition
 * and both usage forms on ConnectionUsage, with their own defines.
 */
public val DerivationDefType: ElementType<ConnectionDefinition> = Typer.genNodeType(DerivationDefDefine) {}
public var DerivationType: ElementType<ConnectionUsage> = Typer.genEdgeType(DerivationDefine) {}
public var NAryDerivationType: ElementType<ConnectionUsage> = Typer.genCircleType(NAryDerivationDefine) {}
public val AllocationType: ElementType<AllocationUsage> = Typer.genEdgeType(AllocationUsageDefine) {}
public val AllocationDefType: ElementType<AllocationDefinition> = Typer.genNodeType(AllocationDefinitionDefine) {}
public val BindType: ElementType<BindingConnectorAsUsage> = Typer.genEdgeType(BindingConnectorAsUsageDefine) {}
/**
 * FlowUsageDefine is also used by SysML2FlowType further down, which builds a node from it.
 * RealFlowType uses a separate define and is typed on Flow rather than FlowUsage.
 */
public val FlowType: ElementType<FlowUsage> = Typer.genEdgeType(FlowUsageDefine) {}
public val FlowDefType: ElementType<FlowDefinition> = Typer.genNodeType(FlowDefinitionDefine) {}
public val SysML2InterfaceType: ElementType<InterfaceUsage> = Typer.genEdgeType(InterfaceUsageDefine) {}
public val NAryInterfaceType: ElementType<InterfaceUsage> = Typer.genCircleType(NAryInterfaceDefine) {}
public val InterfaceDefType: ElementType<InterfaceDefinition> = Typer.genNodeType(InterfaceDefinitionDefine) {}
public val SuccessionType: ElementType<SuccessionAsUsage> = Typer.genEdgeType(SuccessionAsUsageDefine) {}
public val SuccessionFlowType: ElementType<SuccessionFlowUsage> = Typer.genEdgeType(SuccessionFlowUsageDefine) {}
public val ActionType: ElementType<ActionUsage> = Typer.genNodeType(ActionUsageDefine) {}
public val ActionDefType: ElementType<ActionDefinition> = Typer.genNodeType(ActionDefinitionDefine) {}
public val PerformActionType: ElementType<PerformActionUsage> = Typer.genNodeType(PerformActionUsageDefine) {}
/**
 * The nine directional entries cover each combination of direction (in, out, in-out) and kind
 * (reference, item, attribute). All are built as ports. The model class follows the kind, not the
 * direction.
 */
public val InRefType: ElementType<ReferenceUsage> = Typer.genPortType(InReferenceUsageDefine) {}
public val InItemType: ElementType<ItemUsage> = Typer.genPortType(InItemUsageDefine) {}
public val InAttributeType: ElementType<AttributeUsage> = Typer.genPortType(InAttributeUsageDefine) {}
public val OutRefType: ElementType<ReferenceUsage> = Typer.genPortType(OutReferenceUsageDefine) {}
public val OutItemType: ElementType<ItemUsage> = Typer.genPortType(OutItemUsageDefine) {}
public val OutAttributeType: ElementType<AttributeUsage> = Typer.genPortType(OutAttributeUsageDefine) {}
public val InOutRefType: ElementType<ReferenceUsage> = Typer.genPortType(InOutReferenceUsageDefine) {}
public val InOutItemType: ElementType<ItemUsage> = Typer.genPortType(InOutItemUsageDefine) {}
public val InOutAttributeType: ElementType<AttributeUsage> = Typer.genPortType(InOutAttributeUsageDefine) {}
/**
 * Decision and merge nodes are built as diamonds, while fork and join below are built as plain
 * nodes. All four are typed on ControlNode.
 */
public val DecideType: ElementType<ControlNode> = Typer.genDiamondType(
    DecisionNodeDefine
) {}
public val MergeType: ElementType<ControlNode> = Typer.genDiamondType(MergeNodeDefine) {}
public val ForkType: ElementType<ControlNode> = Typer.genNodeType(ForkNodeDefine) {}
public val JoinType: ElementType<ControlNode> = Typer.genNodeType(JoinNodeDefine) {}
/**
 * StartActionUsageDefine feeds both a circle form and a rectangular node form. Both are typed on
 * ActionUsage.
 */
public val StartType: ElementType<ActionUsage> = Typer.genCircleType(StartActionUsageDefine) {}
public val StartRectType: ElementType<ActionUsage> = Typer.genNodeType(StartActionUsageDefine) {}
/**
 * DoneActionUsageDefine is paired the same way as start, as a circle form and a rectangular node
 * form.
 */
public val DoneType: ElementType<ActionUsage> = Typer.genCircleType(DoneActionUsageDefine) {}
public val DoneRectType: ElementType<ActionUsage> = Typer.genNodeType(DoneActionUsageDefine) {}
/**
 * Terminate has only the circle form and is typed on its own class, not on ActionUsage.
 */
public val TerminateType: ElementType<TerminateActionUsage> = Typer.genCircleType(TerminateActionUsageDefine) {}
public val AssignType: ElementType<AssignmentActionUsage> = Typer.genNodeType(AssignmentActionUsageDefine) {}
public val SendType: ElementType<SendActionUsage> = Typer.genNodeType(SendActionUsageDefine) {}
public val AcceptType: ElementType<AcceptActionUsage> = Typer.genNodeType(AcceptActionUsageDefine) {}
public val IfType: ElementType<IfActionUsage> = Typer.genNodeType(IfActionUsageDefine) {}
public val WhileType: ElementType<WhileLoopActionUsage> = Typer.genNodeType(WhileLoopActionUsageDefine) {}
public val ForType: ElementType<ForLoopActionUsage> = Typer.genNodeType(ForLoopActionUsageDefine) {}
public val StateType: ElementType<StateUsage> = Typer.genNodeType(StateUsageDefine) {}
public val StateDefType: ElementType<StateDefinition> = Typer.genNodeType(StateDefinitionDefine) {}
public val ExhibitStateType: ElementType<ExhibitStateUsage> = Typer.genNodeType(ExhibitStateUsageDefine) {}
/**
 * TransitionUsageDefine is also used by TransitionUsageType further down, which builds a node
 * rather than an edge from it.
 */
public val TransitionType: ElementType<TransitionUsage> = Typer.genEdgeType(TransitionUsageDefine) {}
public val SysML2UseCaseType: ElementType<UseCaseUsage> = Typer.genNodeType(UseCaseUsageDefine) {}
public val UseCaseDefType: ElementType<UseCaseDefinition> = Typer.genNodeType(UseCaseDefinitionDefine) {}
public val IncludeUseCaseType: ElementType<IncludeUseCaseUsage> = Typer.genNodeType(IncludeUseCaseUsageDefine) {}
public val RequirementType: ElementType<RequirementUsage> = Typer.genNodeType(RequirementUsageDefine) {}
public val RequirementDefType: ElementType<RequirementDefinition> = Typer.genNodeType(RequirementDefinitionDefine) {}
public val SatisfyRequirementType: ElementType<SatisfyRequirementUsage> = Typer.genNodeType(SatisfyRequirementUsageDefine) {}
public val ConcernType: ElementType<ConcernUsage> = Typer.genNodeType(ConcernUsageDefine) {}
public val ConcernDefType: ElementType<ConcernDefinition> = Typer.genNodeType(ConcernDefinitionDefDefine) {}
public val ConstraintType: ElementType<ConstraintUsage> = Typer.genNodeType(ConstraintUsageDefine) {}
public val ConstraintDefType: ElementType<ConstraintDefinition> = Typer.genNodeType(ConstraintDefinitionDefine) {}
public val AssertConstraintType: ElementType<AssertConstraintUsage> = Typer.genNodeType(AssertConstraintUsageDefine) {}
/**
 * AnalysisCaseUsageType further down is built from the same define with the same generator and the
 * same type argument.
 */
public val AnalysisType: ElementType<AnalysisCaseUsage> = Typer.genNodeType(AnalysisCaseUsageDefine) {}
public val CalcType: ElementType<CalculationUsage> = Typer.genNodeType(CalculationUsageDefine) {}
public val calcDefType: ElementType<CalculationDefinition> = Typer.genNodeType(CalculationDefinitionDefine) {}
public val CaseType: ElementType<CaseUsage> = Typer.genNodeType(CaseUsageDefine) {}
public val EventOccurrenceType: ElementType<EventOccurrenceUsage> = Typer.genNodeType(EventOccurrenceUsageDefine) {}
public val OccurrenceType: ElementType<OccurrenceUsage> = Typer.genNodeType(OccurrenceUsageDefine) {}
public val OccurrenceDefinitionType: ElementType<OccurrenceDefinition> = Typer.genNodeType(OccurrenceDefinitionDefine) {}
public val RenderingType: ElementType<RenderingUsage> = Typer.genNodeType(RenderingUsageDefine) {}
public val RenderingDefinitionType: ElementType<RenderingDefinition> = Typer.genNodeType(RenderingDefinitionDefine) {}
public val VerificationType: ElementType<VerificationCaseUsage> = Typer.genNodeType(VerificationCaseUsageDefine) {}
public val ViewpointType: ElementType<ViewpointUsage> = Typer.genNodeType(ViewpointUsageDefine) {}
public val MembershipImportType: ElementType<MembershipImport> = Typer.genEdgeType(MembershipImportDefine) {}
public val ResultExpressionType: ElementType<ResultExpressionMembership> = Typer.genEdgeType(ResultExpressionDefine) {}
public val OperatorExpressionType: ElementType<OperatorExpression> = Typer.genEdgeType(OperatorExpressionDefine) {}
public val ParameterMembershipType: ElementType<ParameterMembership> = Typer.genEdgeType(ParameterMembershipDefine) {}
public val FeatureValueType: ElementType<FeatureValue> = Typer.genEdgeType(FeatureValueDefine) {}
public val FeatureReferenceExpressionType: ElementType<FeatureReferenceExpression> = Typer.genEdgeType(FeatureReferenceExpressionDefine) {}
/**
 * The model class is written out in full so it is not confused with java.lang.Class, which Kotlin
 * imports by default on the JVM.
 */
public val ClassDefineType: ElementType<org.eclipse.syson.sysml.Class> = Typer.genNodeType(ClassDefine) {}
public val InvocationExpressionType: ElementType<InvocationExpression> = Typer.genNodeType(InvocationExpressionDefine) {}
public val FeatureChainExpressionType: ElementType<FeatureChainExpression> = Typer.genNodeType(FeatureChainExpressionDefine) {}
public val ConstructorExpressionType: ElementType<ConstructorExpression> = Typer.genNodeType(ConstructorExpressionDefine) {}
public val SubjectMembershipType: ElementType<SubjectMembership> = Typer.genEdgeType(SubjectMembershipDefine) {}
public val RequirementConstraintMembershipType: ElementType<RequirementConstraintMembership> =
    Typer.genEdgeType(RequirementConstraintMembershipDefine) {}
public val AnalysisCaseDefType: ElementType<AnalysisCaseDefinition> = Typer.genNodeType(AnalysisCaseDefinitionDefine) {}
public val IndexExpressionType: ElementType<IndexExpression> = Typer.genNodeType(IndexExpressionDefine) {}
public val VariantMembershipType: ElementType<VariantMembership> = Typer.genEdgeType(VariantMembershipDefine) {}
public val NullExpressionType: ElementType<NullExpression> = Typer.genNodeType(NullExpressionDefine) {}
public val BooleanExpressionType: ElementType<BooleanExpression> = Typer.genNodeType(BooleanExpressionDefine) {}
public val Sysml2LiteralStringType: ElementType<LiteralString> = Typer.genNodeType(LiteralStringDefine) {}
public val InvariantType: ElementType<Invariant> = Typer.genNodeType(InvariantDefine) {}
public val IntersectingType: ElementType<Intersecting> = Typer.genNodeType(IntersectingDefine) {}
/**
 * The explicit import of the SysML Function class takes priority over Kotlin's default
 * kotlin.Function in this file. The type argument here is the SysML one.
 */
public val FunctionType: ElementType<Function> = Typer.genNodeType(FunctionDefine) {}
public val BehaviorType: ElementType<Behavior> = Typer.genNodeType(BehaviorDefine) {}
public val StructureType: ElementType<Structure> = Typer.genNodeType(StructureDefine) {}
public val SysML2MetaclassType: ElementType<Metaclass> = Typer.genNodeType(SysML2MetaclassDefine) {}
public val SysML2AssociationType: ElementType<Association> = Typer.genNodeType(AssociationDefine) {}
public val AssociationStructureType: ElementType<AssociationStructure> = Typer.genNodeType(AssociationStructureDefine) {}
public val PredicateType: ElementType<Predicate> = Typer.genNodeType(PredicateDefine) {}
public val StepType: ElementType<Step> = Typer.genNodeType(StepDefine) {}
public val ExpressionType: ElementType<Expression> = Typer.genNodeType(ExpressionDefine) {}
/**
 * This node form shares its define and type argument with the edge form FlowType.
 */
public val SysML2FlowType: ElementType<FlowUsage> = Typer.genNodeType(FlowUsageDefine) {}
/**
 * This node form shares its define and type argument with the edge form TransitionType.
 */
public val TransitionUsageType: ElementType<TransitionUsage> = Typer.genNodeType(TransitionUsageDefine) {}
public val AnalysisCaseUsageType: ElementType<AnalysisCaseUsage> = Typer.genNodeType(AnalysisCaseUsageDefine) {}
public val CaseDefType: ElementType<CaseDefinition> = Typer.genNodeType(CaseDefinitionDefine) {}
public val ConjugatedPortDefType: ElementType<ConjugatedPortDefinition> = Typer.genNodeType(ConjugatedPortDefDefine) {}
public val ViewType: ElementType<ViewUsage> = Typer.genNodeType(ViewUsageDefine) {}
/**
 * ViewDefType further down is built from the same define with the same generator and the same type
 * argument.
 */
public val ViewDefinitionType: ElementType<ViewDefinition> = Typer.genNodeType(ViewDefinitionDefine) {}
public val StateSubactionMembershipDefType: ElementType<StateSubactionMembership> =
    Typer.genEdgeType(StateSubactionMembershipDefine) {}
public val ObjectiveMembershipDefType: ElementType<ObjectiveMembership> = Typer.genNodeType(ObjectiveMembershipDefine) {}
public val VerificationCaseDefType: ElementType<VerificationCaseDefinition> = Typer.genNodeType(VerificationCaseDefinitionDefine) {}
public val ViewpointDefType: ElementType<ViewpointDefinition> = Typer.genNodeType(ViewpointDefinitionDefine) {}
public val SysML2MultiplicityType: ElementType<Multiplicity> = Typer.genNodeType(MultiplicityDefine) {}
public val SysML2MultiplicityRangeType: ElementType<MultiplicityRange> = Typer.genNodeType(MultiplicityRangeDefine) {}
public val MetadataAccessExpressionTpe: ElementType<MetadataAccessExpression> = Typer.genNodeType(MetadataAccessExpressionDefine) {}
public val EnumType: ElementType<EnumerationUsage> = Typer.genNodeType(EnumerationUsageDefine) {}
public val SysML2ConnectorType: ElementType<Connector> = Typer.genNodeType(ConnectorDefine) {}
public val SysML2SuccessionType: ElementType<Succession> = Typer.genNodeType(SuccessionDefine) {}
public val BindingConnectorType: ElementType<BindingConnector> = Typer.genEdgeType(BindingConnectorDefine) {}
public val CrossSubsettingType: ElementType<CrossSubsetting> = Typer.genEdgeType(CrossSubsettingDefine) {}
public val ConnectorAsUsageType: ElementType<ConnectionUsage> = Typer.genEdgeType(ConnectorAsUsageDefine) {}
public val DisjoiningType: ElementType<Disjoining> = Typer.genNodeType(DisjoiningDefine) {}
public val FeatureInvertingType: ElementType<FeatureInverting> = Typer.genNodeType(FeatureInvertingDefine) {}
public val UnioningType: ElementType<Unioning> = Typer.genNodeType(UnioningDefine) {}
/**
 * This is typed on Flow, not FlowUsage, and built from its own define. It is separate from both
 * FlowType and SysML2FlowType.
 */
public val RealFlowType: ElementType<Flow> = Typer.genNodeType(FlowDefine) {}
public val TransitionFeatureMembershipTpe: ElementType<TransitionFeatureMembership> =
    Typer.genNodeType(TransitionFeatureMembershipDefine) {}
public val PortConjugationType: ElementType<PortConjugation> = Typer.genNodeType(PortConjugationDefine) {}
public val ViewDefType: ElementType<ViewDefinition> = Typer.genNodeType(ViewDefinitionDefine) {}
public val ActorMembershipType: ElementType<ActorMembership> = Typer.genEdgeType(ActorMembershipDefine) {}
public var StakeholderMembershipType: ElementType<ActorMembership> = Typer.genEdgeType(StakeholderMembershipDefine) {}
public var LiteralIntegerType: ElementType<LiteralInteger> = Typer.genNodeType(LiteralIntegerDefine) {}
public var LiteralRationalType: ElementType<IndexExpression> = Typer.genNodeType(LiteralRationalDefine) {}
public val LiteralBooleanDefType: ElementType<LiteralBoolean> = Typer.genNodeType(LiteralBooleanDefine) {}
public var FlowEndType: ElementType<FlowEnd> = Typer.genNodeType(FlowEndDefine) {}
/**
 * Like NamespaceType, this is called without the trailing configuration block that the other
 * entries pass.
 */
public val FeatureType: ElementType<Feature> = Typer.genNodeType(FeatureDefine)
/**
 * Textual representations are built as notes and share AnnotatingElement with documentation and
 * comments.
 */
public val TextualRepresentationType: ElementType<AnnotatingElement> = Typer.genNoteType(TextualRepresentationDefine) {}
public val OwningMembershipType: ElementType<OwningMembership> = Typer.genEdgeType(OwningMembershipDefine) {}
public val NamespaceImportType: ElementType<NamespaceImport> = Typer.genEdgeType(NamespaceImportDefine) {}
public val TriggerInvocationExpressionType: ElementType<TriggerInvocationExpression> = Typer.genNodeType(TriggerInvocationExpressionDefine) {}
public val RequirementVerificationMembershipType: ElementType<RequirementVerificationMembership> =
    Typer.genEdgeType(RequirementVerificationMembershipDefine) {}
