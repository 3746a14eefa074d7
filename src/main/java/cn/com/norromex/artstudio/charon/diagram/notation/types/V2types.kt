/*
 * Builds the catalogue of diagram element types for SysML v2 model elements and for a few
 * free-drawn shapes, with one public top-level property per kind. Each entry hands a define to one
 * of seven Typer generators: node, edge, port, note, circle, diamond or package. The generator
 * decides the shape. Alongside the define, each entry passes either a trailing lambda that returns
 * a constant label or a named policy argument. The declared type argument binds the resulting
 * ElementType to a SysML class, or to DataItem for plain shapes. Several defines feed more than
 * one entry, in most cases through different generators.
 */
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
import org.eclipse.syson.sysml.ElementFilterMembership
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
import org.eclipse.syson.sysml.LiteralRational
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
 * featureType are the only ones called without a label policy (a trailing lambda or a *TypeLabel
 * object) that every other entry passes. They therefore take the generator's default policy, the
 * EClass name.
 */
public val namespaceType: ElementType<Namespace> = Typer.genNodeType(NamespaceDefine)
/**
 * The entries from here to imageFromFileType are typed on DataItem rather than a SysML model
 * class. Each also passes an extra string argument alongside its define.
 */
public val textBoxType: ElementType<DataItem> = Typer.genNodeType(
    TextBoxDefine, "as_text_box"
) { "text box" }
/**
 * Pairs with textBoxType. It uses the same generator but its own define, its own string argument
 * and its own label. The lambda body is a constant, so every element of this type gets "text box
 * html" whatever the lambda is given.
 */
public val textBoxHtmlType: ElementType<DataItem> = Typer.genNodeType(TextBoxHtmlDefine, "as_text_box_html") { "text box html" }
/**
 * Both separators pass the same string argument. Only the define given first distinguishes the
 * horizontal from the vertical one.
 */
public val horizontalSeparatorType: ElementType<DataItem> = Typer.genNodeType(
    HorizontalSeparatorDefine,
    "as_node_separator"
, policy = HorizontalSeparatorTypeLabel)
/**
 * Shares its string argument with horizontalSeparatorType but gets its label by a different route.
 * This entry gives a constant through a trailing lambda, while the horizontal one passes
 * HorizontalSeparatorTypeLabel by name.
 */
public val verticalSeparatorType: ElementType<DataItem> = Typer.genNodeType(
    VerticalSeparatorDefine,
    "as_node_separator"
) { "vertical separator" }
/**
 * The label is fixed text. "rectangular shape" comes back for every element, because the lambda
 * ignores any input and returns a literal.
 */
public val rectangularShapeType: ElementType<DataItem> = Typer.genNodeType(
    RectangularShapeDefine,
    "as_rectangle_shape"
) { "rectangular shape" }
/**
 * Its label comes from the ImageFromFileTypeLabel argument rather than from a literal here.
 * Changing the wording of this label therefore means editing that argument's code, not this line.
 */
public val imageFromFileType: ElementType<DataItem> = Typer.genNodeType(
    ImageFromFileDefine,
    "as_image"
, policy = ImageFromFileTypeLabel)
/**
 * The specialization relationships from here to redefinitionType are built as edges. Each is typed
 * on its own relationship class.
 */
public val subclassificationType: ElementType<Subclassification> = Typer.genEdgeType(SubclassificationDefine) { "subclassification" }
/**
 * This is the only specialization edge in its group that passes a named policy argument.
 * Subclassification, subsetting, reference subsetting and redefinition all give constant strings.
 */
public val featureTypingType: ElementType<FeatureTyping> = Typer.genEdgeType(FeatureTypingDefine, policy = FeatureTypingTypeLabel)
/**
 * Kept apart from referenceSubsettingType by both define and model class. This holds even though,
 * in SysML v2, ReferenceSubsetting is a kind of Subsetting.
 */
public val subsettingType: ElementType<Subsetting> = Typer.genEdgeType(SubsettingDefine) { "subsetting" }
/**
 * Its type argument is the narrower ReferenceSubsetting class, with its own define and the label
 * "reference subsetting". It is not merged into subsettingType on the line above.
 */
public val referenceSubsettingType: ElementType<ReferenceSubsetting> = Typer.genEdgeType(ReferenceSubsettingDefine) { "reference subsetting" }
/**
 * Ends the specialization group. crossSubsettingType, further down, is also an edge but is
 * declared apart from this group.
 */
public val redefinitionType: ElementType<Redefinition> = Typer.genEdgeType(RedefinitionDefine) { "redefinition" }
/**
 * Documentation and comment share AnnotatingElement as their type argument and are both built as
 * notes. They differ only by define.
 */
public val documentationType: ElementType<AnnotatingElement> = Typer.genNoteType(DocumentationDefine) { "documentation" }
/**
 * Its label "comment" differs from documentationType's "documentation". The two note kinds can be
 * told apart by label even though they share generator and type argument.
 */
public val commentType: ElementType<AnnotatingElement> = Typer.genNoteType(CommentDefine) { "comment" }
/**
 * The edge form of dependency, labelled "dependency". The circle form on the next entry carries
 * the same label with an "n-ary " prefix.
 */
public val sysML2DependencyType: ElementType<Dependency> = Typer.genEdgeType(DependencyDefine) { "dependency" }
/**
 * A dependency has two forms. It is an edge between two ends, or, through a separate N-ary define,
 * a circle shape. Both forms keep Dependency as the model class.
 */
public val nAryDependencyType: ElementType<Dependency> = Typer.genCircleType(NAryDependencyDefine) { "n-ary dependency" }
/**
 * Typed on the Annotation relationship, not on AnnotatingElement. In SysML an Annotation links an
 * annotating element, such as the notes above, to the element it annotates, so it is built as an
 * edge.
 */
public val annotationType: ElementType<Annotation> = Typer.genEdgeType(AnnotationDefine) { "annotation" }
/**
 * Built as an edge. Most membership entries in this file are edges too. The exceptions are
 * objectiveMembershipDefType and transitionFeatureMembershipTpe, which are built as nodes.
 */
public val featureMembershipType: ElementType<FeatureMembership> = Typer.genEdgeType(FeatureMembershipDefine) { "feature membership" }
/**
 * Edge form typed on ElementFilterMembership. No node form of this kind is declared anywhere in
 * the file.
 */
public val elementFilterMembershipType: ElementType<ElementFilterMembership> = Typer.genEdgeType(ElementFilterMembershipDefine) { "element filter membership" }
/**
 * The model class is written out in full so it is not confused with java.lang.Package, which
 * Kotlin imports by default on the JVM.
 */
public val sysML2Package2Type: ElementType<org.eclipse.syson.sysml.Package> = Typer.genPackage2Type(Syml2PackageDefine) { "package" }
/**
 * Declared var, so any code can replace it after initialization. A caller that read the old value
 * keeps that ElementType, while later reads see the new one. It shares genPackage2Type with
 * sysML2Package2Type.
 */
public var libraryPackage2Type: ElementType<LibraryPackage> = Typer.genPackage2Type(LibraryPackageDefine) { "library package" }
/**
 * PartUsageDefine feeds two generators. The result is a node form here and a port form on the next
 * line, both typed on PartUsage.
 */
public val partType: ElementType<PartUsage> = Typer.genNodeType(PartUsageDefine) { "part" }
/**
 * Same define and same type argument as partType. Only the generator (port here, node there) and
 * the label "part port" differ, so callers choose the shape by which property they read.
 */
public val partPortType: ElementType<PartUsage> = Typer.genPortType(PartUsageDefine) { "part port" }
/**
 * Here the definition label is the usage label plus " def": "part" becomes "part def". Many of the
 * lambda entries below follow the same pattern.
 */
public val partDefinitionType: ElementType<PartDefinition> = Typer.genNodeType(PartDefinitionDefine) { "part def" }
/**
 * PortUsageDefine feeds both a port form and a node form. The node form on the next line is the
 * one named for diagram use.
 */
public val sysML2PortType: ElementType<PortUsage> = Typer.genPortType(PortUsageDefine) { "port" }
/**
 * Its label is the same "port" as sysML2PortType on the line above, so the label alone does not
 * show which of the two shapes an element uses.
 */
public val sysML2PortDiagramType: ElementType<PortUsage> = Typer.genNodeType(PortUsageDefine) { "port" }
/**
 * Port definitions have only this node form. conjugatedPortDefType, further down, is a separate
 * node type on ConjugatedPortDefinition with its own define.
 */
public val portDefType: ElementType<PortDefinition> = Typer.genNodeType(PortDefinitionDefine) { "port def" }
/**
 * Portion ports are typed on PortUsage like the two entries above, but use their own define and
 * are built as nodes.
 */
public val portionPortType: ElementType<PortUsage> = Typer.genNodeType(PortionPortUsageDefine) { "portion port" }
/**
 * The label comes from the ItemTypeLabel argument rather than a constant string. itemDefType on
 * the next line likewise passes a named policy.
 */
public val itemType: ElementType<ItemUsage> = Typer.genNodeType(ItemUsageDefine, policy = ItemTypeLabel)
/**
 * The directional item entries further down (in, out and in-out) are port forms. They share
 * ItemUsage with itemType, not this definition's class.
 */
public val itemDefType: ElementType<ItemDefinition> = Typer.genNodeType(ItemDefinitionDefine, policy = ItemDefTypeLabel)
/**
 * Node form of AttributeUsage. The three directional attribute entries further down are port forms
 * of the same class, each with its own define.
 */
public val attributeType: ElementType<AttributeUsage> = Typer.genNodeType(AttributeUsageDefine) { "attribute" }
/**
 * Node form of AttributeDefinition with the constant label "attribute def". There is no port form
 * of the definition.
 */
public val attributeDefType: ElementType<AttributeDefinition> = Typer.genNodeType(AttributeDefinitionDefine) { "attribute def" }
/**
 * The four timeslice and snapshot entries share OccurrenceUsage as their type argument. Only their
 * defines tell them apart.
 */
public val timesliceType: ElementType<OccurrenceUsage> = Typer.genNodeType(TimesliceDefine) { "timeslice" }
/**
 * Paired with timesliceType above. The two "any" entries that follow repeat the pair with their
 * own defines and labels, all on the same OccurrenceUsage class.
 */
public val snapshotType: ElementType<OccurrenceUsage> = Typer.genNodeType(SnapshotDefine) { "snapshot" }
public val anyTimesliceType: ElementType<OccurrenceUsage> = Typer.genNodeType(AnyTimesliceDefine) { "any timeslice" }
/**
 * Last of the four OccurrenceUsage entries in this group. occurrenceType, further down, is a fifth
 * entry on the same class with its own define and the label "occurrence".
 */
public val anySnapshotType: ElementType<OccurrenceUsage> = Typer.genNodeType(AnySnapshotDefine) { "any snapshot" }
/**
 * Node form of ReferenceUsage labelled "ref". The three directional reference entries further down
 * are port forms of the same class.
 */
public val refType: ElementType<ReferenceUsage> = Typer.genNodeType(ReferenceUsageDefine) { "ref" }
/**
 * The usage counterpart of this definition is enumType, declared near the end of the file with the
 * label "enum".
 */
public val enumDefType: ElementType<EnumerationDefinition> = Typer.genNodeType(EnumerationDefinitionDefine) { "enum def" }
/**
 * The definition is built as a node, while its usage counterpart on the next entry is built as a
 * note. Their shapes differ even though their labels follow the "def" pattern.
 */
public val metadataDefType: ElementType<MetadataDefinition> = Typer.genNodeType(MetadataDefinitionDefine) { "metadata def" }
/**
 * Metadata usages are built as notes, like documentation and comments, not as nodes.
 */
public val metadataUsageType: ElementType<MetadataUsage> = Typer.genNoteType(MetadataUsageDefine) { "metadata usage" }
/**
 * Connections, like dependencies, come as an edge form and an N-ary circle form with separate
 * defines. Both are typed on ConnectionUsage.
 */
public val connectionType: ElementType<ConnectionUsage> = Typer.genEdgeType(ConnectionDefine) { "connection" }
/**
 * Circle form of connection. As with nAryDependencyType, its label is the edge label with the
 * prefix "n-ary ".
 */
public val nAryConnectionType: ElementType<ConnectionUsage> = Typer.genCircleType(NAryConnectionDefine) { "n-ary connection" }
/**
 * Node form on ConnectionDefinition. derivationDefType, just below, shares this model class but
 * uses its own define and the label "derivation def".
 */
public val connectionDefType: ElementType<ConnectionDefinition> = Typer.genNodeType(ConnectionDefinitionDefine) { "connection def" }
/**
 * Derivation reuses the connection model classes. The definition is typed on ConnectionDefinition
 * and both usage forms on ConnectionUsage, with their own defines.
 */
public val derivationDefType: ElementType<ConnectionDefinition> = Typer.genNodeType(DerivationDefDefine) { "derivation def" }
/**
 * Declared var, as is nAryDerivationType on the next line, so either can be replaced at run time.
 * The connection entries above that share ConnectionUsage are all val.
 */
public var derivationType: ElementType<ConnectionUsage> = Typer.genEdgeType(DerivationDefine) { "derivation" }
/**
 * Circle form of derivation. Reassigning this var changes neither derivationType nor
 * nAryConnectionType, because each is a separate property.
 */
public var nAryDerivationType: ElementType<ConnectionUsage> = Typer.genCircleType(NAryDerivationDefine) { "n-ary derivation" }
/**
 * Unlike derivation, allocation has its own model classes: an edge on AllocationUsage and a node
 * on AllocationDefinition. It has no N-ary circle form.
 */
public val allocationType: ElementType<AllocationUsage> = Typer.genEdgeType(AllocationUsageDefine) { "allocation" }
public val allocationDefType: ElementType<AllocationDefinition> = Typer.genNodeType(AllocationDefinitionDefine) { "allocation def" }
/**
 * Edge on BindingConnectorAsUsage labelled "bind". bindingConnectorType, further down, is a
 * separate edge on BindingConnector with its own define and the label "binding connector".
 */
public val bindType: ElementType<BindingConnectorAsUsage> = Typer.genEdgeType(BindingConnectorAsUsageDefine) { "bind" }
/**
 * FlowUsageDefine is also used by sysML2FlowType further down, which builds a node from it.
 * realFlowType uses a separate define and is typed on Flow rather than FlowUsage.
 */
public val flowType: ElementType<FlowUsage> = Typer.genEdgeType(FlowUsageDefine, policy = FlowTypeLabel)
/**
 * Both the flow usage edge and this definition node take their labels from named policy arguments
 * rather than constant strings.
 */
public val flowDefType: ElementType<FlowDefinition> = Typer.genNodeType(FlowDefinitionDefine, policy = FlowDefTypeLabel)
/**
 * Edge form of interfaces labelled "interface". The circle form on the next line adds the "n-ary "
 * prefix, as connections and dependencies do.
 */
public val sysML2InterfaceType: ElementType<InterfaceUsage> = Typer.genEdgeType(InterfaceUsageDefine) { "interface" }
public val nAryInterfaceType: ElementType<InterfaceUsage> = Typer.genCircleType(NAryInterfaceDefine) { "n-ary interface" }
/**
 * Unlike connectionDefType and derivationDefType, the interface definition's label comes from a
 * named policy argument rather than a literal.
 */
public val interfaceDefType: ElementType<InterfaceDefinition> = Typer.genNodeType(InterfaceDefinitionDefine, policy = InterfaceDefTypeLabel)
/**
 * The label "succession" is also used by sysML2SuccessionType further down, a node on Succession.
 * An element's label therefore does not say which of the two types it has.
 */
public val successionType: ElementType<SuccessionAsUsage> = Typer.genEdgeType(SuccessionAsUsageDefine) { "succession" }
/**
 * Edge on SuccessionFlowUsage with its own define. It is separate from both successionType and
 * flowType.
 */
public val successionFlowType: ElementType<SuccessionFlowUsage> = Typer.genEdgeType(SuccessionFlowUsageDefine) { "succession flow" }
/**
 * Node form of ActionUsage. startRectType and doneRectType below also build nodes typed on
 * ActionUsage, each from its own define and with its own label.
 */
public val actionType: ElementType<ActionUsage> = Typer.genNodeType(ActionUsageDefine) { "action" }
public val actionDefType: ElementType<ActionDefinition> = Typer.genNodeType(ActionDefinitionDefine) { "action def" }
/**
 * Perform actions have their own model class, PerformActionUsage, and do not share actionType's
 * type argument.
 */
public val performActionType: ElementType<PerformActionUsage> = Typer.genNodeType(PerformActionUsageDefine) { "perform action" }
/**
 * The nine directional entries cover each combination of direction (in, out, in-out) and kind
 * (reference, item, attribute). All are built as ports. The model class follows the kind, not the
 * direction.
 */
public val inRefType: ElementType<ReferenceUsage> = Typer.genPortType(InReferenceUsageDefine, policy = InRefTypeLabel)
/**
 * Like inRefType above it and inAttributeType below, this entry passes a named policy argument for
 * its label.
 */
public val inItemType: ElementType<ItemUsage> = Typer.genPortType(InItemUsageDefine, policy = InItemTypeLabel)
public val inAttributeType: ElementType<AttributeUsage> = Typer.genPortType(InAttributeUsageDefine, policy = InAttributeTypeLabel)
/**
 * The three "out" entries give constant labels, while all six "in" and "in-out" entries pass named
 * policy arguments.
 */
public val outRefType: ElementType<ReferenceUsage> = Typer.genPortType(OutReferenceUsageDefine) { "out ref" }
public val outItemType: ElementType<ItemUsage> = Typer.genPortType(OutItemUsageDefine) { "out item" }
public val outAttributeType: ElementType<AttributeUsage> = Typer.genPortType(OutAttributeUsageDefine) { "out attribute" }
/**
 * The in-out group follows the same order as the in and out groups: reference, item, attribute.
 */
public val inOutRefType: ElementType<ReferenceUsage> = Typer.genPortType(InOutReferenceUsageDefine, policy = InOutRefTypeLabel)
public val inOutItemType: ElementType<ItemUsage> = Typer.genPortType(InOutItemUsageDefine, policy = InOutItemTypeLabel)
public val inOutAttributeType: ElementType<AttributeUsage> = Typer.genPortType(InOutAttributeUsageDefine, policy = InOutAttributeTypeLabel)
/**
 * Decision and merge nodes are built as diamonds, while fork and join below are built as plain
 * nodes. All four are typed on ControlNode.
 */
public val decideType: ElementType<ControlNode> = Typer.genDiamondType(
    DecisionNodeDefine
) { "decide" }
/**
 * Merge shares the diamond shape and the ControlNode class with decideType. Only the define and
 * the label "merge" tell them apart.
 */
public val mergeType: ElementType<ControlNode> = Typer.genDiamondType(MergeNodeDefine) { "merge" }
/**
 * Fork takes a named policy argument, while join on the next line gives the constant "join". Both
 * are plain nodes.
 */
public val forkType: ElementType<ControlNode> = Typer.genNodeType(ForkNodeDefine, policy = ForkTypeLabel)
public val joinType: ElementType<ControlNode> = Typer.genNodeType(JoinNodeDefine) { "join" }
/**
 * StartActionUsageDefine feeds both a circle form and a rectangular node form. Both are typed on
 * ActionUsage.
 */
public val startType: ElementType<ActionUsage> = Typer.genCircleType(StartActionUsageDefine) { "start" }
/**
 * Same label "start" as startType, so the label does not reveal whether the circle or the
 * rectangular form is in use.
 */
public val startRectType: ElementType<ActionUsage> = Typer.genNodeType(StartActionUsageDefine) { "start" }
/**
 * DoneActionUsageDefine is paired the same way as start, as a circle form and a rectangular node
 * form.
 */
public val doneType: ElementType<ActionUsage> = Typer.genCircleType(DoneActionUsageDefine) { "done" }
/**
 * Same label "done" as doneType. As with start, the two forms differ only by generator.
 */
public val doneRectType: ElementType<ActionUsage> = Typer.genNodeType(DoneActionUsageDefine) { "done" }
/**
 * Terminate has only the circle form and is typed on its own class, not on ActionUsage.
 */
public val terminateType: ElementType<TerminateActionUsage> = Typer.genCircleType(TerminateActionUsageDefine) { "terminate" }
/**
 * Every entry from here to forType is a node typed on its own action class, each with its own
 * define.
 */
public val assignType: ElementType<AssignmentActionUsage> = Typer.genNodeType(AssignmentActionUsageDefine) { "assign" }
public val sendType: ElementType<SendActionUsage> = Typer.genNodeType(SendActionUsageDefine) { "send" }
public val acceptType: ElementType<AcceptActionUsage> = Typer.genNodeType(AcceptActionUsageDefine) { "accept" }
/**
 * If and for take named policy arguments. Assign, send, accept and while give constant labels.
 */
public val ifType: ElementType<IfActionUsage> = Typer.genNodeType(IfActionUsageDefine, policy = IfTypeLabel)
public val whileType: ElementType<WhileLoopActionUsage> = Typer.genNodeType(WhileLoopActionUsageDefine) { "while" }
public val forType: ElementType<ForLoopActionUsage> = Typer.genNodeType(ForLoopActionUsageDefine, policy = ForTypeLabel)
/**
 * Among the state entries, transitionType is the only edge. Usage, definition and exhibit are all
 * nodes.
 */
public val stateType: ElementType<StateUsage> = Typer.genNodeType(StateUsageDefine) { "state" }
public val stateDefType: ElementType<StateDefinition> = Typer.genNodeType(StateDefinitionDefine) { "state def" }
public val exhibitStateType: ElementType<ExhibitStateUsage> = Typer.genNodeType(ExhibitStateUsageDefine) { "exhibit state" }
/**
 * TransitionUsageDefine is also used by transitionUsageType further down, which builds a node
 * rather than an edge from it.
 */
public val transitionType: ElementType<TransitionUsage> = Typer.genEdgeType(TransitionUsageDefine) { "transition" }
/**
 * Use case usage and definition are nodes with constant labels. includeUseCaseType, also a node,
 * takes its label from a named policy argument.
 */
public val sysML2UseCaseType: ElementType<UseCaseUsage> = Typer.genNodeType(UseCaseUsageDefine) { "use case" }
public val useCaseDefType: ElementType<UseCaseDefinition> = Typer.genNodeType(UseCaseDefinitionDefine) { "use case def" }
public val includeUseCaseType: ElementType<IncludeUseCaseUsage> = Typer.genNodeType(IncludeUseCaseUsageDefine, policy = IncludeUseCaseTypeLabel)
/**
 * Requirement, requirement def, satisfy requirement, concern and concern def are all nodes, each
 * on its own model class and define.
 */
public val requirementType: ElementType<RequirementUsage> = Typer.genNodeType(RequirementUsageDefine) { "requirement" }
public val requirementDefType: ElementType<RequirementDefinition> = Typer.genNodeType(RequirementDefinitionDefine) { "requirement def" }
public val satisfyRequirementType: ElementType<SatisfyRequirementUsage> = Typer.genNodeType(SatisfyRequirementUsageDefine) { "satisfy requirement" }
public val concernType: ElementType<ConcernUsage> = Typer.genNodeType(ConcernUsageDefine) { "concern" }
public val concernDefType: ElementType<ConcernDefinition> = Typer.genNodeType(ConcernDefinitionDefDefine) { "concern def" }
/**
 * Constraint, constraint def and assert constraint are nodes with constant labels, each on its own
 * class.
 */
public val constraintType: ElementType<ConstraintUsage> = Typer.genNodeType(ConstraintUsageDefine) { "constraint" }
public val constraintDefType: ElementType<ConstraintDefinition> = Typer.genNodeType(ConstraintDefinitionDefine) { "constraint def" }
public val assertConstraintType: ElementType<AssertConstraintUsage> = Typer.genNodeType(AssertConstraintUsageDefine) { "assert constraint" }
/**
 * analysisCaseUsageType further down is built from the same define with the same generator and the
 * same type argument.
 */
public val analysisType: ElementType<AnalysisCaseUsage> = Typer.genNodeType(AnalysisCaseUsageDefine) { "analysis" }
/**
 * The entries from here to viewpointType are all nodes with constant labels, each typed on its own
 * class.
 */
public val calcType: ElementType<CalculationUsage> = Typer.genNodeType(CalculationUsageDefine) { "calc" }
public val calcDefType: ElementType<CalculationDefinition> = Typer.genNodeType(CalculationDefinitionDefine) { "calc def" }
public val caseType: ElementType<CaseUsage> = Typer.genNodeType(CaseUsageDefine) { "case" }
public val eventOccurrenceType: ElementType<EventOccurrenceUsage> = Typer.genNodeType(EventOccurrenceUsageDefine) { "event occurrence" }
/**
 * A fifth entry typed on OccurrenceUsage, after the four timeslice and snapshot entries. It is
 * built from OccurrenceUsageDefine and labelled "occurrence".
 */
public val occurrenceType: ElementType<OccurrenceUsage> = Typer.genNodeType(OccurrenceUsageDefine) { "occurrence" }
public val occurrenceDefinitionType: ElementType<OccurrenceDefinition> = Typer.genNodeType(OccurrenceDefinitionDefine) { "occurrence def" }
public val renderingType: ElementType<RenderingUsage> = Typer.genNodeType(RenderingUsageDefine) { "rendering" }
public val renderingDefinitionType: ElementType<RenderingDefinition> = Typer.genNodeType(RenderingDefinitionDefine) { "rendering def" }
public val verificationType: ElementType<VerificationCaseUsage> = Typer.genNodeType(VerificationCaseUsageDefine) { "verification" }
public val viewpointType: ElementType<ViewpointUsage> = Typer.genNodeType(ViewpointUsageDefine) { "viewpoint" }
/**
 * Imports are built as edges. namespaceImportType, near the end, is the other import kind and is
 * also an edge.
 */
public val membershipImportType: ElementType<MembershipImport> = Typer.genEdgeType(MembershipImportDefine) { "membership import" }
/**
 * Its type argument is ResultExpressionMembership, a membership relationship, and it is built as
 * an edge with the label "result expression".
 */
public val resultExpressionType: ElementType<ResultExpressionMembership> = Typer.genEdgeType(ResultExpressionDefine) { "result expression" }
/**
 * Built as an edge although it is typed on OperatorExpression. Most other expression entries, such
 * as invocationExpressionType, are nodes. featureReferenceExpressionType is also an edge.
 */
public val operatorExpressionType: ElementType<OperatorExpression> = Typer.genEdgeType(OperatorExpressionDefine) { "operator expression" }
/**
 * Edge typed on ParameterMembership, with the constant label "parameter membership".
 */
public val parameterMembershipType: ElementType<ParameterMembership> = Typer.genEdgeType(ParameterMembershipDefine) { "parameter membership" }
/**
 * An edge whose label comes from a named policy argument, as does featureReferenceExpressionType
 * on the next line.
 */
public val featureValueType: ElementType<FeatureValue> = Typer.genEdgeType(FeatureValueDefine, policy = FeatureValueTypeLabel)
public val featureReferenceExpressionType: ElementType<FeatureReferenceExpression> = Typer.genEdgeType(FeatureReferenceExpressionDefine, policy = FeatureReferenceExpressionTypeLabel)
/**
 * The model class is written out in full so it is not confused with java.lang.Class, which Kotlin
 * imports by default on the JVM.
 */
public val classDefineType: ElementType<org.eclipse.syson.sysml.Class> = Typer.genNodeType(ClassDefine) { "class" }
/**
 * A node with a named policy argument. triggerInvocationExpressionType, near the end, is a
 * separate node with its own define and a constant label.
 */
public val invocationExpressionType: ElementType<InvocationExpression> = Typer.genNodeType(InvocationExpressionDefine, policy = InvocationExpressionTypeLabel)
public val featureChainExpressionType: ElementType<FeatureChainExpression> = Typer.genNodeType(FeatureChainExpressionDefine) { "feature chain expression" }
public val constructorExpressionType: ElementType<ConstructorExpression> = Typer.genNodeType(ConstructorExpressionDefine) { "constructor expression" }
/**
 * Edge typed on SubjectMembership. The stakeholder, actor and requirement verification memberships
 * further down are edges too.
 */
public val subjectMembershipType: ElementType<SubjectMembership> = Typer.genEdgeType(SubjectMembershipDefine) { "subject membership" }
public val requirementConstraintMembershipType: ElementType<RequirementConstraintMembership> =
    Typer.genEdgeType(RequirementConstraintMembershipDefine) { "requirement constraint membership" }
/**
 * Definition for analysis cases. Its usage appears twice in the file, as analysisType and as
 * analysisCaseUsageType.
 */
public val analysisCaseDefType: ElementType<AnalysisCaseDefinition> = Typer.genNodeType(AnalysisCaseDefinitionDefine) { "analysis case def" }
/**
 * A node whose label comes from the IndexExpressionTypeLabel argument.
 */
public val indexExpressionType: ElementType<IndexExpression> = Typer.genNodeType(IndexExpressionDefine, policy = IndexExpressionTypeLabel)
public val variantMembershipType: ElementType<VariantMembership> = Typer.genEdgeType(VariantMembershipDefine) { "variant membership" }
public val nullExpressionType: ElementType<NullExpression> = Typer.genNodeType(NullExpressionDefine) { "null expression" }
public val booleanExpressionType: ElementType<BooleanExpression> = Typer.genNodeType(BooleanExpressionDefine) { "boolean expression" }
/**
 * The other literal entries (integer, rational and boolean) are declared near the end. Of the
 * four, only this one has a name starting with sysml2 in lower case, so references must match that
 * spelling exactly.
 */
public val sysml2LiteralStringType: ElementType<LiteralString> = Typer.genNodeType(LiteralStringDefine) { "literal string" }
public val invariantType: ElementType<Invariant> = Typer.genNodeType(InvariantDefine, policy = InvariantTypeLabel)
/**
 * Intersecting is built as a node here, as are disjoiningType, unioningType and
 * featureInvertingType further down.
 */
public val intersectingType: ElementType<Intersecting> = Typer.genNodeType(IntersectingDefine, policy = IntersectingTypeLabel)
/**
 * The explicit import of the SysML Function class takes priority over Kotlin's default
 * kotlin.Function in this file. The type argument here is the SysML one.
 */
public val functionType: ElementType<Function> = Typer.genNodeType(FunctionDefine, policy = FunctionTypeLabel)
/**
 * The entries from behaviorType to expressionType are nodes with constant labels, each on its own
 * class and define.
 */
public val behaviorType: ElementType<Behavior> = Typer.genNodeType(BehaviorDefine) { "behavior" }
public val structureType: ElementType<Structure> = Typer.genNodeType(StructureDefine) { "structure" }
/**
 * Node on Metaclass with the label "metaclass". It is distinct from metadataDefType, which is
 * typed on MetadataDefinition.
 */
public val sysML2MetaclassType: ElementType<Metaclass> = Typer.genNodeType(SysML2MetaclassDefine) { "metaclass" }
/**
 * Association and association structure, on the next line, are separate nodes, each on its own
 * class.
 */
public val sysML2AssociationType: ElementType<Association> = Typer.genNodeType(AssociationDefine) { "association" }
public val associationStructureType: ElementType<AssociationStructure> = Typer.genNodeType(AssociationStructureDefine) { "association structure" }
public val predicateType: ElementType<Predicate> = Typer.genNodeType(PredicateDefine) { "predicate" }
/**
 * Node on Step. Its label "step" is not shared with any other entry.
 */
public val stepType: ElementType<Step> = Typer.genNodeType(StepDefine) { "step" }
public val expressionType: ElementType<Expression> = Typer.genNodeType(ExpressionDefine) { "expression" }
/**
 * This node form shares its define and type argument with the edge form flowType.
 */
public val sysML2FlowType: ElementType<FlowUsage> = Typer.genNodeType(FlowUsageDefine) { "flow" }
/**
 * This node form shares its define and type argument with the edge form transitionType.
 */
public val transitionUsageType: ElementType<TransitionUsage> = Typer.genNodeType(TransitionUsageDefine) { "transition usage" }
/**
 * Differs from analysisType only by label: "analysis case usage" here against "analysis" there.
 */
public val analysisCaseUsageType: ElementType<AnalysisCaseUsage> = Typer.genNodeType(AnalysisCaseUsageDefine) { "analysis case usage" }
/**
 * caseType, further up, is the usage counterpart of this definition, labelled "case".
 */
public val caseDefType: ElementType<CaseDefinition> = Typer.genNodeType(CaseDefinitionDefine) { "case def" }
/**
 * Node on ConjugatedPortDefinition, separate from portDefType and with its own define.
 */
public val conjugatedPortDefType: ElementType<ConjugatedPortDefinition> = Typer.genNodeType(ConjugatedPortDefDefine) { "conjugated port def" }
/**
 * Node on ViewUsage. Its definition appears twice, as viewDefinitionType on the next entry and as
 * viewDefType further down.
 */
public val viewType: ElementType<ViewUsage> = Typer.genNodeType(ViewUsageDefine) { "view" }
/**
 * viewDefType further down is built from the same define with the same generator and the same type
 * argument.
 */
public val viewDefinitionType: ElementType<ViewDefinition> = Typer.genNodeType(ViewDefinitionDefine) { "view def" }
/**
 * Built as an edge on StateSubactionMembership with the label "state subaction membership".
 */
public val stateSubactionMembershipDefType: ElementType<StateSubactionMembership> =
    Typer.genEdgeType(StateSubactionMembershipDefine) { "state subaction membership" }
/**
 * Built as a node rather than an edge, which sets it apart from most membership entries in the
 * file.
 */
public val objectiveMembershipDefType: ElementType<ObjectiveMembership> = Typer.genNodeType(ObjectiveMembershipDefine) { "objective membership" }
public val verificationCaseDefType: ElementType<VerificationCaseDefinition> = Typer.genNodeType(VerificationCaseDefinitionDefine) { "verification case def" }
public val viewpointDefType: ElementType<ViewpointDefinition> = Typer.genNodeType(ViewpointDefinitionDefine) { "viewpoint def" }
/**
 * Multiplicity and MultiplicityRange each get their own node type, and their defines are imported
 * from different packages.
 */
public val sysML2MultiplicityType: ElementType<Multiplicity> = Typer.genNodeType(MultiplicityDefine) { "multiplicity" }
public val sysML2MultiplicityRangeType: ElementType<MultiplicityRange> = Typer.genNodeType(MultiplicityRangeDefine) { "multiplicity range" }
public val metadataAccessExpressionTpe: ElementType<MetadataAccessExpression> = Typer.genNodeType(MetadataAccessExpressionDefine) { "metadata access expression" }
/**
 * Usage counterpart of enumDefType, declared far from it, with the label "enum".
 */
public val enumType: ElementType<EnumerationUsage> = Typer.genNodeType(EnumerationUsageDefine) { "enum" }
/**
 * Node on Connector. It is separate from the edge entries connectionType and connectorAsUsageType.
 */
public val sysML2ConnectorType: ElementType<Connector> = Typer.genNodeType(ConnectorDefine) { "connector" }
/**
 * Node on Succession. successionType, above, is the edge on SuccessionAsUsage and carries the same
 * label.
 */
public val sysML2SuccessionType: ElementType<Succession> = Typer.genNodeType(SuccessionDefine) { "succession" }
/**
 * Edge on BindingConnector. bindType, above, covers BindingConnectorAsUsage with its own define.
 */
public val bindingConnectorType: ElementType<BindingConnector> = Typer.genEdgeType(BindingConnectorDefine) { "binding connector" }
/**
 * Edge on CrossSubsetting, declared apart from the other specialization edges near the top.
 */
public val crossSubsettingType: ElementType<CrossSubsetting> = Typer.genEdgeType(CrossSubsettingDefine) { "cross subsetting" }
/**
 * Typed on ConnectionUsage like connectionType, but built from ConnectorAsUsageDefine with the
 * label "connector as usage".
 */
public val connectorAsUsageType: ElementType<ConnectionUsage> = Typer.genEdgeType(ConnectorAsUsageDefine) { "connector as usage" }
/**
 * Node on Disjoining with a constant label, unlike intersectingType, which passes a policy
 * argument.
 */
public val disjoiningType: ElementType<Disjoining> = Typer.genNodeType(DisjoiningDefine) { "disjoining" }
public val featureInvertingType: ElementType<FeatureInverting> = Typer.genNodeType(FeatureInvertingDefine) { "feature inverting" }
public val unioningType: ElementType<Unioning> = Typer.genNodeType(UnioningDefine) { "unioning" }
/**
 * This is typed on Flow, not FlowUsage, and built from its own define. It is separate from both
 * flowType and sysML2FlowType.
 */
public val realFlowType: ElementType<Flow> = Typer.genNodeType(FlowDefine) { "flow" }
/**
 * Built as a node on TransitionFeatureMembership. It is one of the two membership entries built as
 * nodes.
 */
public val transitionFeatureMembershipTpe: ElementType<TransitionFeatureMembership> =
    Typer.genNodeType(TransitionFeatureMembershipDefine) { "transition feature membership" }
/**
 * Node on PortConjugation, separate from conjugatedPortDefType, which types the conjugated
 * definition itself.
 */
public val portConjugationType: ElementType<PortConjugation> = Typer.genNodeType(PortConjugationDefine) { "port conjugation" }
/**
 * Its label "view def" is the same as viewDefinitionType's, so an element's label does not show
 * which of the two properties produced its type.
 */
public val viewDefType: ElementType<ViewDefinition> = Typer.genNodeType(ViewDefinitionDefine) { "view def" }
/**
 * Edge on ActorMembership with the constant label "actor membership".
 */
public val actorMembershipType: ElementType<ActorMembership> = Typer.genEdgeType(ActorMembershipDefine) { "actor membership" }
/**
 * Declared var, like the next two literal entries and flowEndType. Each can be replaced at run
 * time, and earlier readers keep the value they took.
 */
public var stakeholderMembershipType: ElementType<StakeholderMembership> = Typer.genEdgeType(StakeholderMembershipDefine) { "stakeholder membership" }
public var literalIntegerType: ElementType<LiteralInteger> = Typer.genNodeType(LiteralIntegerDefine) { "literal integer" }
public var literalRationalType: ElementType<LiteralRational> = Typer.genNodeType(LiteralRationalDefine) { "literal rational" }
/**
 * Of the four literal entries, only this one and sysml2LiteralStringType are val. The integer and
 * rational ones are var.
 */
public val literalBooleanDefType: ElementType<LiteralBoolean> = Typer.genNodeType(LiteralBooleanDefine) { "literal boolean" }
/**
 * A var whose label comes from the FlowEndTypeLabel argument. Reassigning it replaces the policy
 * together with the whole ElementType.
 */
public var flowEndType: ElementType<FlowEnd> = Typer.genNodeType(FlowEndDefine, policy = FlowEndTypeLabel)
/**
 * Like namespaceType, this is called without the trailing configuration block that the other
 * entries pass.
 */
public val featureType: ElementType<Feature> = Typer.genNodeType(FeatureDefine)
/**
 * Textual representations are built as notes and share AnnotatingElement with documentation and
 * comments.
 */
public val textualRepresentationType: ElementType<AnnotatingElement> = Typer.genNoteType(TextualRepresentationDefine) { "textual representation" }
/**
 * Edge on OwningMembership, separate from featureMembershipType near the top.
 */
public val owningMembershipType: ElementType<OwningMembership> = Typer.genEdgeType(OwningMembershipDefine) { "owning membership" }
/**
 * The second import kind, built as an edge like membershipImportType.
 */
public val namespaceImportType: ElementType<NamespaceImport> = Typer.genEdgeType(NamespaceImportDefine) { "namespace import" }
/**
 * Node on TriggerInvocationExpression, separate from invocationExpressionType.
 */
public val triggerInvocationExpressionType: ElementType<TriggerInvocationExpression> = Typer.genNodeType(TriggerInvocationExpressionDefine) { "trigger invocation expression" }
/**
 * Requirement verification membership is built as an edge, while verificationType and
 * verificationCaseDefType are nodes.
 */
public val requirementVerificationMembershipType: ElementType<RequirementVerificationMembership> =
    Typer.genEdgeType(RequirementVerificationMembershipDefine) { "requirement verification membership" }
