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
import cn.com.norromex.artstudio.charon.v2.others.AnalysisCaseUsageDefine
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
 * featureType are the only ones called without the trailing configuration block that every other
 * entry passes as an empty lambda. They therefore rely on the generator accepting a call without
 * that block, through a default or an overload.
 */
public val namespaceType: ElementType<Namespace> = Typer.genNodeType(NamespaceDefine)
/**
 * The entries from here to imageFromFileType are typed on DataItem rather than a SysML model
 * class. Each also passes an extra string argument alongside its define.
 */
public val textBoxType: ElementType<DataItem> = Typer.genNodeType(
    TextBoxDefine, "as_text_box"
) {}
public val textBoxHtmlType: ElementType<DataItem> = Typer.genNodeType(TextBoxHtmlDefine, "as_text_box_html") {}
/**
 * Both separators pass the same string argument. Only the define given first distinguishes the
 * horizontal from the vertical one.
 */
public val horizontalSeparatorType: ElementType<DataItem> = Typer.genNodeType(
    HorizontalSeparatorDefine,
    "as_node_separator"
) {}
public val verticalSeparatorType: ElementType<DataItem> = Typer.genNodeType(
    VerticalSeparatorDefine,
    "as_node_separator"
) {}
public val rectangularShapeType: ElementType<DataItem> = Typer.genNodeType(
    RectangularShapeDefine,
    "as_rectangle_shape"
) {}
public val imageFromFileType: ElementType<DataItem> = Typer.genNodeType(
    ImageFromFileDefine,
    "as_image"
) {}
/**
 * The specialization relationships from here to redefinitionType are built as edges. Each is typed
 * on its own relationship class.
 */
public val subclassificationType: ElementType<Subclassification> = Typer.genEdgeType(SubclassificationDefine) {}
public val featureTypingType: ElementType<FeatureTyping> = Typer.genEdgeType(FeatureTypingDefine) {}
public val subsettingType: ElementType<Subsetting> = Typer.genEdgeType(SubsettingDefine) {}
public val referenceSubsettingType: ElementType<ReferenceSubsetting> = Typer.genEdgeType(ReferenceSubsettingDefine) {}
public val redefinitionType: ElementType<Redefinition> = Typer.genEdgeType(RedefinitionDefine) {}
/**
 * Documentation and comment share AnnotatingElement as their type argument and are both built as
 * notes. They differ only by define.
 */
public val documentationType: ElementType<AnnotatingElement> = Typer.genNoteType(DocumentationDefine) {}
public val commentType: ElementType<AnnotatingElement> = Typer.genNoteType(CommentDefine) {}
public val sysML2DependencyType: ElementType<Dependency> = Typer.genEdgeType(DependencyDefine) {}
/**
 * A dependency has two forms. It is an edge between two ends, or, through a separate N-ary define,
 * a circle shape. Both forms keep Dependency as the model class.
 */
public val nAryDependencyType: ElementType<Dependency> = Typer.genCircleType(NAryDependencyDefine) {}
public val annotationType: ElementType<Annotation> = Typer.genEdgeType(AnnotationDefine) {}
public val featureMembershipType: ElementType<FeatureMembership> = Typer.genEdgeType(FeatureMembershipDefine) {}
public val elementFilterMembershipType: ElementType<Annotation> = Typer.genEdgeType(ElementFilterMembershipDefine) {}
/**
 * The model class is written out in full so it is not confused with java.lang.Package, which
 * Kotlin imports by default on the JVM.
 */
public val sysML2Package2Type: ElementType<org.eclipse.syson.sysml.Package> = Typer.genPackage2Type(Syml2PackageDefine) {}
public var libraryPackage2Type: ElementType<LibraryPackage> = Typer.genPackage2Type(LibraryPackageDefine) {}
/**
 * PartUsageDefine feeds two generators. The result is a node form here and a port form on the next
 * line, both typed on PartUsage.
 */
public val partType: ElementType<PartUsage> = Typer.genNodeType(PartUsageDefine) {}
public val partPortType: ElementType<PartUsage> = Typer.genPortType(PartUsageDefine) {}
public val partDefinitionType: ElementType<PartDefinition> = Typer.genNodeType(PartDefinitionDefine) {}
/**
 * PortUsageDefine feeds both a port form and a node form. The node form on the next line is the
 * one named for diagram use.
 */
public val sysML2PortType: ElementType<PortUsage> = Typer.genPortType(PortUsageDefine) {}
public val sysML2PortDiagramType: ElementType<PortUsage> = Typer.genNodeType(PortUsageDefine) {}
public val portDefType: ElementType<PortDefinition> = Typer.genNodeType(PortDefinitionDefine) {}
/**
 * Portion ports are typed on PortUsage like the two entries above, but use their own define and
 * are built as nodes.
 */
public val portionPortType: ElementType<PortUsage> = Typer.genNodeType(PortionPortUsageDefine) {}
public val itemType: ElementType<ItemUsage> = Typer.genNodeType(ItemUsageDefine) {}
public val itemDefType: ElementType<ItemDefinition> = Typer.genNodeType(ItemDefinitionDefine) {}
public val attributeType: ElementType<AttributeUsage> = Typer.genNodeType(AttributeUsageDefine) {}
public val attributeDefType: ElementType<AttributeDefinition> = Typer.genNodeType(AttributeDefinitionDefine) {}
/**
 * The four timeslice and snapshot entries share OccurrenceUsage as their type argument. Only their
 * defines tell them apart.
 */
public val timesliceType: ElementType<OccurrenceUsage> = Typer.genNodeType(TimesliceDefine) {}
public val snapshotType: ElementType<OccurrenceUsage> = Typer.genNodeType(SnapshotDefine) {}
public val anyTimesliceType: ElementType<OccurrenceUsage> = Typer.genNodeType(AnyTimesliceDefine) {}
public val anySnapshotType: ElementType<OccurrenceUsage> = Typer.genNodeType(AnySnapshotDefine) {}
public val refType: ElementType<ReferenceUsage> = Typer.genNodeType(ReferenceUsageDefine) {}
public val enumDefType: ElementType<EnumerationDefinition> = Typer.genNodeType(EnumerationDefinitionDefine) {}
public val metadataDefType: ElementType<MetadataDefinition> = Typer.genNodeType(MetadataDefinitionDefine) {}
/**
 * Metadata usages are built as notes, like documentation and comments, not as nodes.
 */
public val metadataUsageType: ElementType<MetadataUsage> = Typer.genNoteType(MetadataUsageDefine) {}
/**
 * Connections, like dependencies, come as an edge form and an N-ary circle form with separate
 * defines. Both are typed on ConnectionUsage.
 */
public val connectionType: ElementType<ConnectionUsage> = Typer.genEdgeType(ConnectionDefine) {}
public val nAryConnectionType: ElementType<ConnectionUsage> = Typer.genCircleType(NAryConnectionDefine) {}
public val connectionDefType: ElementType<ConnectionDefinition> = Typer.genNodeType(ConnectionDefinitionDefine) {}
/**
 * Derivation reuses the connection model classes. The definition is typed on ConnectionDefinition
 * and both usage forms on ConnectionUsage, with their own defines.
 */
public val derivationDefType: ElementType<ConnectionDefinition> = Typer.genNodeType(DerivationDefDefine) {}
public var derivationType: ElementType<ConnectionUsage> = Typer.genEdgeType(DerivationDefine) {}
public var nAryDerivationType: ElementType<ConnectionUsage> = Typer.genCircleType(NAryDerivationDefine) {}
public val allocationType: ElementType<AllocationUsage> = Typer.genEdgeType(AllocationUsageDefine) {}
public val allocationDefType: ElementType<AllocationDefinition> = Typer.genNodeType(AllocationDefinitionDefine) {}
public val bindType: ElementType<BindingConnectorAsUsage> = Typer.genEdgeType(BindingConnectorAsUsageDefine) {}
/**
 * FlowUsageDefine is also used by sysML2FlowType further down, which builds a node from it.
 * realFlowType uses a separate define and is typed on Flow rather than FlowUsage.
 */
public val flowType: ElementType<FlowUsage> = Typer.genEdgeType(FlowUsageDefine) {}
public val flowDefType: ElementType<FlowDefinition> = Typer.genNodeType(FlowDefinitionDefine) {}
public val sysML2InterfaceType: ElementType<InterfaceUsage> = Typer.genEdgeType(InterfaceUsageDefine) {}
public val nAryInterfaceType: ElementType<InterfaceUsage> = Typer.genCircleType(NAryInterfaceDefine) {}
public val interfaceDefType: ElementType<InterfaceDefinition> = Typer.genNodeType(InterfaceDefinitionDefine) {}
public val successionType: ElementType<SuccessionAsUsage> = Typer.genEdgeType(SuccessionAsUsageDefine) {}
public val successionFlowType: ElementType<SuccessionFlowUsage> = Typer.genEdgeType(SuccessionFlowUsageDefine) {}
public val actionType: ElementType<ActionUsage> = Typer.genNodeType(ActionUsageDefine) {}
public val actionDefType: ElementType<ActionDefinition> = Typer.genNodeType(ActionDefinitionDefine) {}
public val performActionType: ElementType<PerformActionUsage> = Typer.genNodeType(PerformActionUsageDefine) {}
/**
 * The nine directional entries cover each combination of direction (in, out, in-out) and kind
 * (reference, item, attribute). All are built as ports. The model class follows the kind, not the
 * direction.
 */
public val inRefType: ElementType<ReferenceUsage> = Typer.genPortType(InReferenceUsageDefine) {}
public val inItemType: ElementType<ItemUsage> = Typer.genPortType(InItemUsageDefine) {}
public val inAttributeType: ElementType<AttributeUsage> = Typer.genPortType(InAttributeUsageDefine) {}
public val outRefType: ElementType<ReferenceUsage> = Typer.genPortType(OutReferenceUsageDefine) {}
public val outItemType: ElementType<ItemUsage> = Typer.genPortType(OutItemUsageDefine) {}
public val outAttributeType: ElementType<AttributeUsage> = Typer.genPortType(OutAttributeUsageDefine) {}
public val inOutRefType: ElementType<ReferenceUsage> = Typer.genPortType(InOutReferenceUsageDefine) {}
public val inOutItemType: ElementType<ItemUsage> = Typer.genPortType(InOutItemUsageDefine) {}
public val inOutAttributeType: ElementType<AttributeUsage> = Typer.genPortType(InOutAttributeUsageDefine) {}
/**
 * Decision and merge nodes are built as diamonds, while fork and join below are built as plain
 * nodes. All four are typed on ControlNode.
 */
public val decideType: ElementType<ControlNode> = Typer.genDiamondType(
    DecisionNodeDefine
) {}
public val mergeType: ElementType<ControlNode> = Typer.genDiamondType(MergeNodeDefine) {}
public val forkType: ElementType<ControlNode> = Typer.genNodeType(ForkNodeDefine) {}
public val joinType: ElementType<ControlNode> = Typer.genNodeType(JoinNodeDefine) {}
/**
 * StartActionUsageDefine feeds both a circle form and a rectangular node form. Both are typed on
 * ActionUsage.
 */
public val startType: ElementType<ActionUsage> = Typer.genCircleType(StartActionUsageDefine) {}
public val startRectType: ElementType<ActionUsage> = Typer.genNodeType(StartActionUsageDefine) {}
/**
 * DoneActionUsageDefine is paired the same way as start, as a circle form and a rectangular node
 * form.
 */
public val doneType: ElementType<ActionUsage> = Typer.genCircleType(DoneActionUsageDefine) {}
public val doneRectType: ElementType<ActionUsage> = Typer.genNodeType(DoneActionUsageDefine) {}
/**
 * Terminate has only the circle form and is typed on its own class, not on ActionUsage.
 */
public val terminateType: ElementType<TerminateActionUsage> = Typer.genCircleType(TerminateActionUsageDefine) {}
public val assignType: ElementType<AssignmentActionUsage> = Typer.genNodeType(AssignmentActionUsageDefine) {}
public val sendType: ElementType<SendActionUsage> = Typer.genNodeType(SendActionUsageDefine) {}
public val acceptType: ElementType<AcceptActionUsage> = Typer.genNodeType(AcceptActionUsageDefine) {}
public val ifType: ElementType<IfActionUsage> = Typer.genNodeType(IfActionUsageDefine) {}
public val whileType: ElementType<WhileLoopActionUsage> = Typer.genNodeType(WhileLoopActionUsageDefine) {}
public val forType: ElementType<ForLoopActionUsage> = Typer.genNodeType(ForLoopActionUsageDefine) {}
public val stateType: ElementType<StateUsage> = Typer.genNodeType(StateUsageDefine) {}
public val stateDefType: ElementType<StateDefinition> = Typer.genNodeType(StateDefinitionDefine) {}
public val exhibitStateType: ElementType<ExhibitStateUsage> = Typer.genNodeType(ExhibitStateUsageDefine) {}
/**
 * TransitionUsageDefine is also used by transitionUsageType further down, which builds a node
 * rather than an edge from it.
 */
public val transitionType: ElementType<TransitionUsage> = Typer.genEdgeType(TransitionUsageDefine) {}
public val sysML2UseCaseType: ElementType<UseCaseUsage> = Typer.genNodeType(UseCaseUsageDefine) {}
public val useCaseDefType: ElementType<UseCaseDefinition> = Typer.genNodeType(UseCaseDefinitionDefine) {}
public val includeUseCaseType: ElementType<IncludeUseCaseUsage> = Typer.genNodeType(IncludeUseCaseUsageDefine) {}
public val requirementType: ElementType<RequirementUsage> = Typer.genNodeType(RequirementUsageDefine) {}
public val requirementDefType: ElementType<RequirementDefinition> = Typer.genNodeType(RequirementDefinitionDefine) {}
public val satisfyRequirementType: ElementType<SatisfyRequirementUsage> = Typer.genNodeType(SatisfyRequirementUsageDefine) {}
public val concernType: ElementType<ConcernUsage> = Typer.genNodeType(ConcernUsageDefine) {}
public val concernDefType: ElementType<ConcernDefinition> = Typer.genNodeType(ConcernDefinitionDefDefine) {}
public val constraintType: ElementType<ConstraintUsage> = Typer.genNodeType(ConstraintUsageDefine) {}
public val constraintDefType: ElementType<ConstraintDefinition> = Typer.genNodeType(ConstraintDefinitionDefine) {}
public val assertConstraintType: ElementType<AssertConstraintUsage> = Typer.genNodeType(AssertConstraintUsageDefine) {}
/**
 * analysisCaseUsageType further down is built from the same define with the same generator and the
 * same type argument.
 */
public val analysisType: ElementType<AnalysisCaseUsage> = Typer.genNodeType(AnalysisCaseUsageDefine) {}
public val calcType: ElementType<CalculationUsage> = Typer.genNodeType(CalculationUsageDefine) {}
public val calcDefType: ElementType<CalculationDefinition> = Typer.genNodeType(CalculationDefinitionDefine) {}
public val caseType: ElementType<CaseUsage> = Typer.genNodeType(CaseUsageDefine) {}
public val eventOccurrenceType: ElementType<EventOccurrenceUsage> = Typer.genNodeType(EventOccurrenceUsageDefine) {}
public val occurrenceType: ElementType<OccurrenceUsage> = Typer.genNodeType(OccurrenceUsageDefine) {}
public val occurrenceDefinitionType: ElementType<OccurrenceDefinition> = Typer.genNodeType(OccurrenceDefinitionDefine) {}
public val renderingType: ElementType<RenderingUsage> = Typer.genNodeType(RenderingUsageDefine) {}
public val renderingDefinitionType: ElementType<RenderingDefinition> = Typer.genNodeType(RenderingDefinitionDefine) {}
public val verificationType: ElementType<VerificationCaseUsage> = Typer.genNodeType(VerificationCaseUsageDefine) {}
public val viewpointType: ElementType<ViewpointUsage> = Typer.genNodeType(ViewpointUsageDefine) {}
public val membershipImportType: ElementType<MembershipImport> = Typer.genEdgeType(MembershipImportDefine) {}
public val resultExpressionType: ElementType<ResultExpressionMembership> = Typer.genEdgeType(ResultExpressionDefine) {}
public val operatorExpressionType: ElementType<OperatorExpression> = Typer.genEdgeType(OperatorExpressionDefine) {}
public val parameterMembershipType: ElementType<ParameterMembership> = Typer.genEdgeType(ParameterMembershipDefine) {}
public val featureValueType: ElementType<FeatureValue> = Typer.genEdgeType(FeatureValueDefine) {}
public val featureReferenceExpressionType: ElementType<FeatureReferenceExpression> = Typer.genEdgeType(FeatureReferenceExpressionDefine) {}
/**
 * The model class is written out in full so it is not confused with java.lang.Class, which Kotlin
 * imports by default on the JVM.
 */
public val classDefineType: ElementType<org.eclipse.syson.sysml.Class> = Typer.genNodeType(ClassDefine) {}
public val invocationExpressionType: ElementType<InvocationExpression> = Typer.genNodeType(InvocationExpressionDefine) {}
public val featureChainExpressionType: ElementType<FeatureChainExpression> = Typer.genNodeType(FeatureChainExpressionDefine) {}
public val constructorExpressionType: ElementType<ConstructorExpression> = Typer.genNodeType(ConstructorExpressionDefine) {}
public val subjectMembershipType: ElementType<SubjectMembership> = Typer.genEdgeType(SubjectMembershipDefine) {}
public val requirementConstraintMembershipType: ElementType<RequirementConstraintMembership> =
    Typer.genEdgeType(RequirementConstraintMembershipDefine) {}
public val analysisCaseDefType: ElementType<AnalysisCaseDefinition> = Typer.genNodeType(AnalysisCaseDefinitionDefine) {}
public val indexExpressionType: ElementType<IndexExpression> = Typer.genNodeType(IndexExpressionDefine) {}
public val variantMembershipType: ElementType<VariantMembership> = Typer.genEdgeType(VariantMembershipDefine) {}
public val nullExpressionType: ElementType<NullExpression> = Typer.genNodeType(NullExpressionDefine) {}
public val booleanExpressionType: ElementType<BooleanExpression> = Typer.genNodeType(BooleanExpressionDefine) {}
public val sysml2LiteralStringType: ElementType<LiteralString> = Typer.genNodeType(LiteralStringDefine) {}
public val invariantType: ElementType<Invariant> = Typer.genNodeType(InvariantDefine) {}
public val intersectingType: ElementType<Intersecting> = Typer.genNodeType(IntersectingDefine) {}
/**
 * The explicit import of the SysML Function class takes priority over Kotlin's default
 * kotlin.Function in this file. The type argument here is the SysML one.
 */
public val functionType: ElementType<Function> = Typer.genNodeType(FunctionDefine) {}
public val behaviorType: ElementType<Behavior> = Typer.genNodeType(BehaviorDefine) {}
public val structureType: ElementType<Structure> = Typer.genNodeType(StructureDefine) {}
public val sysML2MetaclassType: ElementType<Metaclass> = Typer.genNodeType(SysML2MetaclassDefine) {}
public val sysML2AssociationType: ElementType<Association> = Typer.genNodeType(AssociationDefine) {}
public val associationStructureType: ElementType<AssociationStructure> = Typer.genNodeType(AssociationStructureDefine) {}
public val predicateType: ElementType<Predicate> = Typer.genNodeType(PredicateDefine) {}
public val stepType: ElementType<Step> = Typer.genNodeType(StepDefine) {}
public val expressionType: ElementType<Expression> = Typer.genNodeType(ExpressionDefine) {}
/**
 * This node form shares its define and type argument with the edge form flowType.
 */
public val sysML2FlowType: ElementType<FlowUsage> = Typer.genNodeType(FlowUsageDefine) {}
/**
 * This node form shares its define and type argument with the edge form transitionType.
 */
public val transitionUsageType: ElementType<TransitionUsage> = Typer.genNodeType(TransitionUsageDefine) {}
public val analysisCaseUsageType: ElementType<AnalysisCaseUsage> = Typer.genNodeType(AnalysisCaseUsageDefine) {}
public val caseDefType: ElementType<CaseDefinition> = Typer.genNodeType(CaseDefinitionDefine) {}
public val conjugatedPortDefType: ElementType<ConjugatedPortDefinition> = Typer.genNodeType(ConjugatedPortDefDefine) {}
public val viewType: ElementType<ViewUsage> = Typer.genNodeType(ViewUsageDefine) {}
/**
 * viewDefType further down is built from the same define with the same generator and the same type
 * argument.
 */
public val viewDefinitionType: ElementType<ViewDefinition> = Typer.genNodeType(ViewDefinitionDefine) {}
public val stateSubactionMembershipDefType: ElementType<StateSubactionMembership> =
    Typer.genEdgeType(StateSubactionMembershipDefine) {}
public val objectiveMembershipDefType: ElementType<ObjectiveMembership> = Typer.genNodeType(ObjectiveMembershipDefine) {}
public val verificationCaseDefType: ElementType<VerificationCaseDefinition> = Typer.genNodeType(VerificationCaseDefinitionDefine) {}
public val viewpointDefType: ElementType<ViewpointDefinition> = Typer.genNodeType(ViewpointDefinitionDefine) {}
public val sysML2MultiplicityType: ElementType<Multiplicity> = Typer.genNodeType(MultiplicityDefine) {}
public val sysML2MultiplicityRangeType: ElementType<MultiplicityRange> = Typer.genNodeType(MultiplicityRangeDefine) {}
public val metadataAccessExpressionTpe: ElementType<MetadataAccessExpression> = Typer.genNodeType(MetadataAccessExpressionDefine) {}
public val enumType: ElementType<EnumerationUsage> = Typer.genNodeType(EnumerationUsageDefine) {}
public val sysML2ConnectorType: ElementType<Connector> = Typer.genNodeType(ConnectorDefine) {}
public val sysML2SuccessionType: ElementType<Succession> = Typer.genNodeType(SuccessionDefine) {}
public val bindingConnectorType: ElementType<BindingConnector> = Typer.genEdgeType(BindingConnectorDefine) {}
public val crossSubsettingType: ElementType<CrossSubsetting> = Typer.genEdgeType(CrossSubsettingDefine) {}
public val connectorAsUsageType: ElementType<ConnectionUsage> = Typer.genEdgeType(ConnectorAsUsageDefine) {}
public val disjoiningType: ElementType<Disjoining> = Typer.genNodeType(DisjoiningDefine) {}
public val featureInvertingType: ElementType<FeatureInverting> = Typer.genNodeType(FeatureInvertingDefine) {}
public val unioningType: ElementType<Unioning> = Typer.genNodeType(UnioningDefine) {}
/**
 * This is typed on Flow, not FlowUsage, and built from its own define. It is separate from both
 * flowType and sysML2FlowType.
 */
public val realFlowType: ElementType<Flow> = Typer.genNodeType(FlowDefine) {}
public val transitionFeatureMembershipTpe: ElementType<TransitionFeatureMembership> =
    Typer.genNodeType(TransitionFeatureMembershipDefine) {}
public val portConjugationType: ElementType<PortConjugation> = Typer.genNodeType(PortConjugationDefine) {}
public val viewDefType: ElementType<ViewDefinition> = Typer.genNodeType(ViewDefinitionDefine) {}
public val actorMembershipType: ElementType<ActorMembership> = Typer.genEdgeType(ActorMembershipDefine) {}
public var stakeholderMembershipType: ElementType<ActorMembership> = Typer.genEdgeType(StakeholderMembershipDefine) {}
public var literalIntegerType: ElementType<LiteralInteger> = Typer.genNodeType(LiteralIntegerDefine) {}
public var literalRationalType: ElementType<IndexExpression> = Typer.genNodeType(LiteralRationalDefine) {}
public val literalBooleanDefType: ElementType<LiteralBoolean> = Typer.genNodeType(LiteralBooleanDefine) {}
public var flowEndType: ElementType<FlowEnd> = Typer.genNodeType(FlowEndDefine) {}
/**
 * Like namespaceType, this is called without the trailing configuration block that the other
 * entries pass.
 */
public val featureType: ElementType<Feature> = Typer.genNodeType(FeatureDefine)
/**
 * Textual representations are built as notes and share AnnotatingElement with documentation and
 * comments.
 */
public val textualRepresentationType: ElementType<AnnotatingElement> = Typer.genNoteType(TextualRepresentationDefine) {}
public val owningMembershipType: ElementType<OwningMembership> = Typer.genEdgeType(OwningMembershipDefine) {}
public val namespaceImportType: ElementType<NamespaceImport> = Typer.genEdgeType(NamespaceImportDefine) {}
public val triggerInvocationExpressionType: ElementType<TriggerInvocationExpression> = Typer.genNodeType(TriggerInvocationExpressionDefine) {}
public val requirementVerificationMembershipType: ElementType<RequirementVerificationMembership> =
    Typer.genEdgeType(RequirementVerificationMembershipDefine) {}
