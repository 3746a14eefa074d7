/*
 * Configures Guice dependency injection for the "tree-view" diagram type by extending
 * BaseDiagramModule, whose constructor receives that type name. configureBase keeps the base
 * bindings and adds its own: one shared TreeLoadConfig, the tree expansion, patching and search
 * services, the menu factory, the LabelVisitor set with its registry, and a set of context action
 * providers. The other overrides answer base-module hooks. Some return the implementation class
 * for a base service, and others fill a MultiBinding of operation processors, operation handlers
 * or action handlers. The handler hooks call super first and then replace selected entries with
 * rebind, so the super call must stay ahead of the rebinds. Some objects are created here exactly
 * once and then shared across the injector: the companion's CURRENT config and the two text
 * providers, each handed to every injection point that asks for its type.
 */
package cn.com.norromex.artstudio.charon.diagram.tree

import cn.com.norromex.artstudio.charon.diagram.api.service.OperationProcessor
import cn.com.norromex.artstudio.charon.diagram.base.BaseDiagramModule
import cn.com.norromex.artstudio.charon.diagram.base.handler.OverrideRequestModelHandler
import cn.com.norromex.artstudio.charon.diagram.base.handler.action.override.OverrideRequestContextActionsHandler
import cn.com.norromex.artstudio.charon.diagram.base.handler.change.ChangeContainerOperationHandler
import cn.com.norromex.artstudio.charon.diagram.base.handler.delete.DeleteOperationHandler
import cn.com.norromex.artstudio.charon.diagram.base.handler.groupelements.ChangeChildrenOrderOperationHandler
import cn.com.norromex.artstudio.charon.diagram.base.service.effect.CreatedEffectService
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.border.PortCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container.ClassCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container.CollaborationCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container.CollaborationUseCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container.DataTypeCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container.EnumerationCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container.InterfaceCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container.ModelCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container.PackageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container.PrimitiveTypeCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container.ProfileCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container.SignalCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.list.EnumerationLiteralCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.list.OperationCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.list.ParameterCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.list.PropertyCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.list.ReceptionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.list.SlotCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.CompartmentTextCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.NamespaceCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.ActionDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.ActionUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.DecideNodeCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.DoneActionUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.ForkNodeCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.InAttributeUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.InItemUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.InOutAttributeUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.InOutItemUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.InOutReferenceUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.InReferenceUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.JoinNodeCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.MergeNodeCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.OutAttributeUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.OutItemUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.OutReferenceUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.PerformActionUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.StartActionUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.TerminateActionUsageCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.cases.IncludeUseCaseUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.cases.UseCaseDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.cases.UseCaseUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.CommentCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.DocumentationCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.HorizontalSeparatorCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.RectangularShapeCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.Sysml2PackageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.TextBoxCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.TextBoxHtmlCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.VerticalSeparatorCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.AllocationDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.AllocationUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.BindingConnectorAsUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.BindingConnectorCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.ConnectionDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.ConnectionUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.FlowDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.FlowUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.InterfaceDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.InterfaceUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.NAryConnectionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.NAryInterfaceCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.SuccessionAsUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.SuccessionFlowUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.constraints.AssertConstraintUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.constraints.ConstraintDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.constraints.ConstraintUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.AnySnapshotCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.AnyTimesliceCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.AttributeDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.AttributeUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.ConjugatedPortDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.EnumerationDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.EnumerationUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.FlowEndCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.ItemCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.ItemDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.MetadataDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.MetadataUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.PartDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.PartUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.PortDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.PortUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.PortionPortCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.ReferenceUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.SnapshotCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes.TimesliceCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.AnalysisCaseDefinitionCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.AnalysisCaseUsageCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.CalculationDefinitionCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.CalculationUsageCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.CaseDefinitionCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.CaseUsageCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.EventOccurrenceUsageCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.FeatureChainExpressionCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.FeatureCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.FeatureReferenceExpressionCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.LibraryPackageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.MultiplicityCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.MultiplicityRangeCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.OccurrenceDefinitionCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.OccurrenceUsageCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.OperatorExpressionCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.RenderingDefinitionCreatorOperatiionHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.RenderingUsageCreatorOperatiionHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.StateSubactionMembershipCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.VerificationCaseDefinitionCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.VerificationCaseUsageCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.ViewDefinitionCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.ViewUsageCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.ViewpointDefinitionCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.ViewpointUsageCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.liter.LiteralBooleanCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.liter.LiteralIntegerCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.liter.LiteralRationalCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.liter.LiteralStringCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.otherRelationShips.AnnotationCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.otherRelationShips.DependencyTypeCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.otherRelationShips.FeatureMembershipCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other_actons.AcceptActionUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other_actons.AssignmentActionUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other_actons.ForLoopActionUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other_actons.IfActionUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other_actons.SendActionUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other_actons.WhileLoopActionUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.requirements.ConcernDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.requirements.ConcernUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.requirements.RequirementDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.requirements.RequirementUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.requirements.SatisfyRequirementUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.specializations.CrossSubsettingCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.specializations.FeatureTypingCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.specializations.ReDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.specializations.ReferenceSubsettingCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.specializations.SubclassificationCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.specializations.SubsettingCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.states.ExhibitStateUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.states.StateDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.states.StateUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.states.TransitionUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.values.InstanceValueCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry
import cn.com.norromex.artstudio.charon.diagram.tree.config.TreeLoadConfig
import cn.com.norromex.artstudio.charon.diagram.tree.config.TreeLoadMode
import cn.com.norromex.artstudio.charon.diagram.tree.context.SubModelTreeContextProvider
import cn.com.norromex.artstudio.charon.diagram.tree.context.TreeViewContextMenuItemProvider
import cn.com.norromex.artstudio.charon.diagram.tree.handler.TreeChangeChildrenOrderHandler
import cn.com.norromex.artstudio.charon.diagram.tree.handler.TreeChangeContainerHandler
import cn.com.norromex.artstudio.charon.diagram.tree.handler.TreeDeleteHandler
import cn.com.norromex.artstudio.charon.diagram.tree.handler.TreeGModelIncrementalPatcher
import cn.com.norromex.artstudio.charon.diagram.tree.handler.TreeOperationActionHandler
import cn.com.norromex.artstudio.charon.diagram.tree.handler.TreeSubtreeExpander
import cn.com.norromex.artstudio.charon.diagram.tree.handler.TreeViewRequestContextActionsHandler
import cn.com.norromex.artstudio.charon.diagram.tree.handler.TreeViewRequestModelHandler
import cn.com.norromex.artstudio.charon.diagram.tree.menu.DefaultMenuFactory
import cn.com.norromex.artstudio.charon.diagram.tree.menu.MenuFactory
import cn.com.norromex.artstudio.charon.diagram.tree.search.ServerSearchService
import cn.com.norromex.artstudio.charon.diagram.tree.service.TreeViewLabelChangeProcessor
import cn.com.norromex.artstudio.charon.diagram.tree.service.effect.TreeViewCreatedEffectService
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.AcceptEventActionLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.CallBehaviorActionLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.CollaborationUseLabelProvider
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.ConditionalNodeLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.ConnectorLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.ConstraintLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.DataItemLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.DefaultLabelVisitorRegistry
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.DiagramLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LabelVisitorRegistry
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LiteralIntegerLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LiteralUnlimitedNaturalLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LoopNodeLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.NameWithTypeLabelProvider
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.NamedElementLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.OperationLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.ParameterLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.PropertyLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.ReceptionLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.SequenceNodeLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.SlotLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.StateLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.CalculationDefinitionLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.ClassifierLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.CommentLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.ElementLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.FeatureLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.MetaDataUsageLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.MultiplicityRangeLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.TextualRepresentationLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.TypeLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.UsageLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.literal.LiteralBooleanLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.literal.LiteralInfinityLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.literal.LiteralStringLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.v2.context.textEditer.DefaultTextualNotationProvider
import cn.com.norromex.artstudio.charon.diagram.v2.context.textEditer.ResolveNameSpaceProvider
import cn.com.norromex.artstudio.charon.diagram.v2.context.textEditer.TextualNotationProvider
import cn.com.norromex.artstudio.charon.diagram.v2.grid.provider.TableDataContextProvider
import cn.com.norromex.artstudio.charon.diagram.v2.grid.provider.TableSchemaContextProvider
import cn.com.norromex.artstudio.charon.diagram.v2.grid.provider.TableUpdateContextProvider
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SelectTargetActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.clipboard.actions.ClipTreeNodeActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.di.MultiBinding
import cn.com.norromex.artstudio.charon.glsp.server.diagram.DiagramConfiguration
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.ContextMenuItemProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.GModelFactory
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler

import com.google.inject.multibindings.Multibinder

/**
 * This is the Guice module for the "tree-view" diagram type. On top of the base diagram module, it
 * adds the tree loading config, label visitors, context action providers, and tree-specific
 * operation and action handlers.
 */
class TreeViewModule : BaseDiagramModule(
    "tree-view"
) {
    /**
     * The same CURRENT object is bound as the injector's TreeLoadConfig in configureBase. Code
     * that reads TreeViewModule.CURRENT directly and code that receives TreeLoadConfig by
     * injection therefore see one instance. It selects lazy loading with level set to 1.
     */
    companion object {
        @JvmField
        val CURRENT: TreeLoadConfig = TreeLoadConfig(
            mode = TreeLoadMode.LAZY,
            initialSemanticDepth = 1
        )
    }

    /**
     * This method binds tree-only services and the label visitor set. The shared text provider
     * objects are bound both under their own types and as context action providers.
     */
    override fun configureBase() {
        // The base configuration runs first, and the bindings below are added on top of it. None
        // of them may bind a key the base already binds, because Guice rejects a second binding of
        // the same key when the injector is created.
        super.configureBase()

        // toInstance hands out this exact object for every injection of TreeLoadConfig, instead of
        // letting Guice construct one. Guice also injects the object's members once, when the
        // injector is created.
        bind(TreeLoadConfig::class.java).toInstance(CURRENT)
        // These are untargeted bindings, so Guice builds each class through its own injectable
        // constructor. Listing them here makes Guice check their dependencies when the injector is
        // built, not at first use.
        bind(TreeSubtreeExpander::class.java)
        // No scope is given here, so Guice takes the scope from the class's own annotations.
        // Without a scope annotation, each injection point gets a fresh object, and any state kept
        // inside it is not shared between users.
        bind(TreeGModelIncrementalPatcher::class.java)
        // ServerSearchService is keyed by its concrete class. Code must ask for
        // ServerSearchService itself, because this line binds no interface the class may
        // implement.
        bind(ServerSearchService::class.java)
        // The target class comes from bindMenuFactory(), which is evaluated once while this module
        // configures. That class must have a constructor Guice can inject.
        bind(MenuFactory::class.java).to(bindMenuFactory())

        // configureVisitor fills the LabelVisitor set through a method reference. Add or remove
        // visitors there, not here.
        configure(MultiBinding.create(LabelVisitor::class.java), this::configureVisitor)

        // bindLabelVisitorRegistry() chooses the registry implementation.
        bind(LabelVisitorRegistry::class.java).to(bindLabelVisitorRegistry())

        // One object fills two roles. It is bound as TextualNotationProvider and is also added
        // below to the ContextActionsProvider set, so both injection points get the same instance
        // and share any state it holds. Binding either role by class with to(...) would let Guice
        // build separate objects instead.
        val textualNotationProvider = DefaultTextualNotationProvider()
        // ResolveNameSpaceProvider follows the same two-role pattern, but it is bound to its own
        // type rather than to an interface.
        val resolveNameSpaceProvider = ResolveNameSpaceProvider()
        // The provider is built here with its no-argument constructor, outside Guice, so it
        // receives no constructor injection. Any fields or methods marked @Inject on it are filled
        // only when the injector is created. They are therefore still unset while its constructor
        // runs, and the constructor must not depend on them.
        bind(TextualNotationProvider::class.java).toInstance(textualNotationProvider)
        // The key is the concrete ResolveNameSpaceProvider class. Only injection points that ask
        // for that exact class receive this object, and a supertype it may extend gets nothing
        // from this line.
        bind(ResolveNameSpaceProvider::class.java).toInstance(resolveNameSpaceProvider)
        // Guice merges every contribution to this set, including any made elsewhere in the
        // injector. Injecting Set<ContextActionsProvider> yields all of them together.
        val contextActionsProviderBinder = Multibinder.newSetBinder(binder(), ContextActionsProvider::class.java)
        // addBinding().toInstance puts this very object into the set. The set entry and the
        // TextualNotationProvider binding above therefore point to one instance. Guice iterates a
        // multibound set in the order its elements were bound within a module, so the two prebuilt
        // providers come before the class-bound ones added below.
        contextActionsProviderBinder.addBinding().toInstance(textualNotationProvider)
        // The namespace provider works the same way: its set entry and its own type binding share
        // the object created above. That sharing is why both providers are created once as locals
        // and passed to two bindings, rather than named by class in each place.
        contextActionsProviderBinder.addBinding().toInstance(resolveNameSpaceProvider)
        // These four providers are bound by class, so Guice constructs them and each class's own
        // annotations decide its scope. The two objects added just above are prebuilt instances,
        // so this does not apply to them.
        contextActionsProviderBinder.addBinding().to(SubModelTreeContextProvider::class.java)
        // Each class named with to(...) here must have a constructor Guice can inject. If one does
        // not, injector creation fails with a configuration error instead of failing later at
        // first use.
        contextActionsProviderBinder.addBinding().to(TableSchemaContextProvider::class.java)
        // The three table providers come from the v2 grid provider package and join the same set.
        // A consumer of Set<ContextActionsProvider> therefore sees them beside the text providers
        // and the sub-model tree provider.
        contextActionsProviderBinder.addBinding().to(TableDataContextProvider::class.java)
        contextActionsProviderBinder.addBinding().to(TableUpdateContextProvider::class.java)
    }

    /**
     * This overrides the base choice of GModelFactory with TreeViewGModelFactory, a class from
     * this package.
     */
    override fun bindGModelFactory(): Class<out GModelFactory> {
        // Returning a Class rather than an instance leaves the binding to the caller and
        // construction to Guice. TreeViewGModelFactory must therefore offer a constructor Guice
        // can inject, and its scope comes from its own annotations.
        return TreeViewGModelFactory::class.java
    }

    /**
     * super is not called here. TreeViewLabelChangeProcessor is therefore the only processor
     * contributed through this hook, and anything the base version of this method would add is
     * left out.
     */
    override fun configureOperationProcessors(binding: MultiBinding<OperationProcessor>) {
        // The processor is added by class, so Guice constructs TreeViewLabelChangeProcessor along
        // with the rest of the set. It is also the only entry this hook adds, so removing this
        // line leaves the hook contributing nothing.
        binding.add(TreeViewLabelChangeProcessor::class.java)
    }

    /**
     * This override, like the other class-returning overrides below, answers a base hook with a
     * replacement class. TreeViewCreatedEffectService, from the tree service.effect package, takes
     * the place of the base choice and must be a CreatedEffectService that Guice can build.
     */
    override fun configureCreatedEffectService(): Class<out CreatedEffectService> {
        return TreeViewCreatedEffectService::class.java
    }

    /**
     * TreeViewConfiguration is not imported, so it resolves to the class of that name in this
     * package. TreeViewTypeRegistry below resolves the same way.
     */
    override fun bindDiagramConfiguration(): Class<out DiagramConfiguration> {
        return TreeViewConfiguration::class.java
    }

    /**
     * TreeViewTypeRegistry becomes this module's TypeRegistry implementation in place of the base
     * choice. Like the other returned classes, it is constructed by Guice rather than here.
     */
    override fun bindTypeRegistry(): Class<out TypeRegistry> {
        return TreeViewTypeRegistry::class.java
    }

    /**
     * TreeViewContextMenuItemProvider comes from the tree context package, the same package as
     * SubModelTreeContextProvider. That class is not returned from a hook: it joins the
     * ContextActionsProvider set in configureBase instead.
     */
    override fun bindContextMenuItemProvider(): Class<out ContextMenuItemProvider> {
        return TreeViewContextMenuItemProvider::class.java
    }

    /**
     * The handlers from the base stay in place. This override swaps three of them for
     * tree-specific classes and then adds the create handlers.
     */
    override fun configureOperationHandlers(binding: MultiBinding<OperationHandler<*>>) {
        super.configureOperationHandlers(binding)

        // These rebinds stay after the super call so that the entries being replaced are already
        // in the binding when rebind runs. Each one puts a tree-specific class where the base
        // handler was.
        binding.rebind(DeleteOperationHandler::class.java, TreeDeleteHandler::class.java)
        // All three replacement classes come from the tree.handler package. Tree-specific
        // behaviour for delete, container change and child reordering is therefore edited in those
        // classes, not in the base handlers they stand in for.
        binding.rebind(ChangeContainerOperationHandler::class.java, TreeChangeContainerHandler::class.java)
        binding.rebind(ChangeChildrenOrderOperationHandler::class.java, TreeChangeChildrenOrderHandler::class.java)

        // Each create handler added from here on handles one element kind. The first group comes
        // from the list, container, border and values packages, and the rest from the notation v2
        // packages.
        binding.add(OperationCreateOperationHandler::class.java)
        // These four come from the notation list package. Each handler in this method is added by
        // class, so Guice constructs every one of them, and each needs a constructor Guice can
        // inject.
        binding.add(PropertyCreateOperationHandler::class.java)
        binding.add(ReceptionCreateOperationHandler::class.java)
        binding.add(EnumerationLiteralCreateOperationHandler::class.java)
        // ClassCreateOperationHandler begins the handlers from the container package.
        // PortCreateOperationHandler on the next line is the one imported from the border package.
        binding.add(ClassCreateOperationHandler::class.java)
        binding.add(PortCreateOperationHandler::class.java)
        binding.add(InterfaceCreateOperationHandler::class.java)
        binding.add(PackageCreateOperationHandler::class.java)
        binding.add(DataTypeCreateOperationHandler::class.java)
        binding.add(PrimitiveTypeCreateOperationHandler::class.java)
        binding.add(EnumerationCreateOperationHandler::class.java)
        binding.add(SignalCreateOperationHandler::class.java)
        binding.add(CollaborationCreateOperationHandler::class.java)
        binding.add(CollaborationUseCreateOperationHandler::class.java)
        // ParameterCreateOperationHandler and SlotCreateOperationHandler return to the list
        // package. InstanceValueCreateOperationHandler after them is the only one taken from the
        // values package.
        binding.add(ParameterCreateOperationHandler::class.java)
        binding.add(SlotCreateOperationHandler::class.java)
        binding.add(InstanceValueCreateOperationHandler::class.java)
        // ModelCreateOperationHandler and ProfileCreateOperationHandler close the run of container
        // package entries.
        binding.add(ModelCreateOperationHandler::class.java)
        binding.add(ProfileCreateOperationHandler::class.java)
        // From here on, the handlers come from the notation v2 packages, starting with two from
        // v2.actions.
        binding.add(ForkNodeCreateOperationHandler::class.java)
        binding.add(JoinNodeCreateOperationHandler::class.java)
        // NamespaceCreateOperationHandler and CompartmentTextCreateOperationHandler are imported
        // directly from the v2 package, not from one of its subpackages.
        binding.add(NamespaceCreateOperationHandler::class.java)
        binding.add(CompartmentTextCreateOperationHandler::class.java)
        // The two text box handlers, the two separator handlers and
        // RectangularShapeCreateOperationHandler all come from v2.common.
        binding.add(TextBoxCreateOperationHandler::class.java)
        binding.add(TextBoxHtmlCreateOperationHandler::class.java)
        binding.add(HorizontalSeparatorCreateOperationHandler::class.java)
        binding.add(VerticalSeparatorCreateOperationHandler::class.java)
        binding.add(RectangularShapeCreateOperationHandler::class.java)
        // These four come from v2.specializations. CrossSubsettingCreateOperationHandler and
        // ReferenceSubsettingCreateOperationHandler, from the same package, are added a few
        // entries further down.
        binding.add(SubclassificationCreateOperationHandler::class.java)
        binding.add(FeatureTypingCreateOperationHandler::class.java)
        binding.add(SubsettingCreateOperationHandler::class.java)
        binding.add(ReDefinitionCreateOperationHandler::class.java)
        // Documentation, comment and Sysml2PackageCreateOperationHandler come from v2.common.
        // LibraryPackageCreateOperationHandler, on the line after them, comes from v2.other.
        binding.add(DocumentationCreateOperationHandler::class.java)
        binding.add(CommentCreateOperationHandler::class.java)
        binding.add(Sysml2PackageCreateOperationHandler::class.java)
        binding.add(LibraryPackageCreateOperationHandler::class.java)
        // BindingConnectorCreateOperationHandler is the first handler from v2.connectors. The rest
        // of that package is added as one block starting at ConnectionUsageCreateOperationHandler.
        binding.add(BindingConnectorCreateOperationHandler::class.java)
        binding.add(CrossSubsettingCreateOperationHandler::class.java)
        // DependencyTypeCreateOperationHandler, AnnotationCreateOperationHandler and
        // FeatureMembershipCreateOperationHandler come from the v2.otherRelationShips package.
        binding.add(DependencyTypeCreateOperationHandler::class.java)
        binding.add(AnnotationCreateOperationHandler::class.java)
        binding.add(FeatureMembershipCreateOperationHandler::class.java)
        binding.add(ReferenceSubsettingCreateOperationHandler::class.java)
        // Most handlers from here through EnumerationUsageCreateOperationHandler come from
        // v2.items_ports_attributes. They cover part, port, item, attribute, timeslice, snapshot,
        // reference, flow end and enumeration handlers.
        binding.add(PartUsageCreateOperationHandler::class.java)
        binding.add(PartDefinitionCreateOperationHandler::class.java)
        binding.add(PortCreateOperationHandler::class.java)
        binding.add(PortDefinitionCreateOperationHandler::class.java)
        binding.add(ConjugatedPortDefinitionCreateOperationHandler::class.java)
        binding.add(PortUsageCreateOperationHandler::class.java)
        binding.add(PortionPortCreateOperationHandler::class.java)
        binding.add(ItemCreateOperationHandler::class.java)
        binding.add(ItemDefinitionCreateOperationHandler::class.java)
        binding.add(AttributeUsageCreateOperationHandler::class.java)
        binding.add(AttributeDefinitionCreateOperationHandler::class.java)
        binding.add(TimesliceCreateOperationHandler::class.java)
        binding.add(AnyTimesliceCreateOperationHandler::class.java)
        binding.add(SnapshotCreateOperationHandler::class.java)
        binding.add(AnySnapshotCreateOperationHandler::class.java)
        binding.add(ReferenceUsageCreateOperationHandler::class.java)
        binding.add(FlowEndCreateOperationHandler::class.java)
        binding.add(EnumerationDefinitionCreateOperationHandler::class.java)
        binding.add(EnumerationUsageCreateOperationHandler::class.java)
        // This block comes entirely from v2.connectors. It covers connection, n-ary connection,
        // allocation, binding connector, flow, interface, n-ary interface and succession handlers.
        binding.add(ConnectionUsageCreateOperationHandler::class.java)
        binding.add(NAryConnectionCreateOperationHandler::class.java)
        binding.add(ConnectionDefinitionCreateOperationHandler::class.java)
        binding.add(AllocationUsageCreateOperationHandler::class.java)
        binding.add(AllocationDefinitionCreateOperationHandler::class.java)
        binding.add(BindingConnectorAsUsageCreateOperationHandler::class.java)
        binding.add(FlowUsageCreateOperationHandler::class.java)
        binding.add(FlowDefinitionCreateOperationHandler::class.java)
        binding.add(InterfaceUsageCreateOperationHandler::class.java)
        binding.add(NAryInterfaceCreateOperationHandler::class.java)
        binding.add(InterfaceDefinitionCreateOperationHandler::class.java)
        binding.add(SuccessionAsUsageCreateOperationHandler::class.java)
        binding.add(SuccessionFlowUsageCreateOperationHandler::class.java)
        // From here through TerminateActionUsageCreatorOperationHandler, the handlers come from
        // v2.actions. They include the In, Out and InOut usage handlers and the decide, merge,
        // fork and join node handlers.
        binding.add(ActionUsageCreateOperationHandler::class.java)
        binding.add(ActionDefinitionCreateOperationHandler::class.java)
        binding.add(PerformActionUsageCreateOperationHandler::class.java)
        binding.add(InReferenceUsageCreateOperationHandler::class.java)
        binding.add(InItemUsageCreateOperationHandler::class.java)
        binding.add(InAttributeUsageCreateOperationHandler::class.java)
        binding.add(OutReferenceUsageCreateOperationHandler::class.java)
        binding.add(OutItemUsageCreateOperationHandler::class.java)
        binding.add(OutAttributeUsageCreateOperationHandler::class.java)
        binding.add(InOutReferenceUsageCreateOperationHandler::class.java)
        binding.add(InOutItemUsageCreateOperationHandler::class.java)
        binding.add(InOutAttributeUsageCreateOperationHandler::class.java)
        binding.add(DecideNodeCreateOperationHandler::class.java)
        binding.add(MergeNodeCreateOperationHandler::class.java)
        binding.add(ForkNodeCreateOperationHandler::class.java)
        binding.add(JoinNodeCreateOperationHandler::class.java)
        binding.add(StartActionUsageCreateOperationHandler::class.java)
        binding.add(DoneActionUsageCreateOperationHandler::class.java)
        binding.add(TerminateActionUsageCreatorOperationHandler::class.java)
        // These six handlers come from the v2.other_actons package.
        binding.add(AssignmentActionUsageCreateOperationHandler::class.java)
        binding.add(SendActionUsageCreateOperationHandler::class.java)
        binding.add(AcceptActionUsageCreateOperationHandler::class.java)
        binding.add(IfActionUsageCreateOperationHandler::class.java)
        binding.add(WhileLoopActionUsageCreateOperationHandler::class.java)
        binding.add(ForLoopActionUsageCreateOperationHandler::class.java)
        // These four come from v2.states: state usage, state definition, exhibit state usage and
        // transition usage.
        binding.add(StateUsageCreateOperationHandler::class.java)
        binding.add(StateDefinitionCreateOperationHandler::class.java)
        binding.add(ExhibitStateUsageCreateOperationHandler::class.java)
        binding.add(TransitionUsageCreateOperationHandler::class.java)
        // These three come from v2.cases.
        binding.add(UseCaseUsageCreateOperationHandler::class.java)
        binding.add(UseCaseDefinitionCreateOperationHandler::class.java)
        binding.add(IncludeUseCaseUsageCreateOperationHandler::class.java)
        // The next five handlers come from v2.requirements, covering requirement, satisfy
        // requirement and concern handlers.
        binding.add(RequirementUsageCreateOperationHandler::class.java)
        binding.add(RequirementDefinitionCreateOperationHandler::class.java)
        binding.add(SatisfyRequirementUsageCreateOperationHandler::class.java)
        binding.add(ConcernUsageCreateOperationHandler::class.java)
        binding.add(ConcernDefinitionCreateOperationHandler::class.java)
        // These three come from v2.constraints.
        binding.add(ConstraintUsageCreateOperationHandler::class.java)
        binding.add(ConstraintDefinitionCreateOperationHandler::class.java)
        binding.add(AssertConstraintUsageCreateOperationHandler::class.java)
        // From here to the end, most handlers come from v2.other. The literal handlers from its
        // liter subpackage and the two metadata handlers are mixed in.
        binding.add(AnalysisCaseUsageCreatorOperationHandler::class.java)
        binding.add(AnalysisCaseDefinitionCreatorOperationHandler::class.java)
        binding.add(CalculationUsageCreatorOperationHandler::class.java)
        binding.add(CalculationDefinitionCreatorOperationHandler::class.java)
        binding.add(CaseUsageCreatorOperationHandler::class.java)
        binding.add(CaseDefinitionCreatorOperationHandler::class.java)
        binding.add(EventOccurrenceUsageCreatorOperationHandler::class.java)
        binding.add(OccurrenceUsageCreatorOperationHandler::class.java)
        binding.add(OccurrenceDefinitionCreatorOperationHandler::class.java)
        binding.add(RenderingUsageCreatorOperatiionHandler::class.java)
        binding.add(RenderingDefinitionCreatorOperatiionHandler::class.java)
        binding.add(VerificationCaseUsageCreatorOperationHandler::class.java)
        binding.add(VerificationCaseDefinitionCreatorOperationHandler::class.java)
        binding.add(ViewUsageCreatorOperationHandler::class.java)
        binding.add(ViewpointUsageCreatorOperationHandler::class.java)
        binding.add(ViewpointDefinitionCreatorOperationHandler::class.java)
        binding.add(ViewDefinitionCreatorOperationHandler::class.java)
        binding.add(OperatorExpressionCreatorOperationHandler::class.java)
        binding.add(FeatureReferenceExpressionCreatorOperationHandler::class.java)
        binding.add(FeatureChainExpressionCreatorOperationHandler::class.java)
        // MetadataDefinitionCreateOperationHandler and MetadataUsageCreateOperationHandler are
        // imported from v2.items_ports_attributes, even though they sit among the v2.other
        // entries.
        binding.add(MetadataDefinitionCreateOperationHandler::class.java)
        binding.add(MetadataUsageCreateOperationHandler::class.java)
        // LiteralIntegerCreatorOperationHandler, LiteralRationalCreatorOperationHandler,
        // LiteralStringCreatorOperationHandler and LiteralBooleanCreatorOperationHandler come from
        // v2.other.liter. The entries around them come from v2.other.
        binding.add(LiteralIntegerCreatorOperationHandler::class.java)
        binding.add(LiteralRationalCreatorOperationHandler::class.java)
        binding.add(MultiplicityCreatorOperationHandler::class.java)
        binding.add(LiteralStringCreatorOperationHandler::class.java)
        binding.add(FeatureCreatorOperationHandler::class.java)
        binding.add(StateSubactionMembershipCreateOperationHandler::class.java)
        binding.add(LiteralBooleanCreatorOperationHandler::class.java)
        // This is the last create handler. A new create handler class must be imported and added
        // in this method to become part of this module's operation handler binding.
        binding.add(MultiplicityRangeCreatorOperationHandler::class.java)
    }

    /**
     * TreeViewModule is not declared open, so a subclass cannot override this method. To use
     * another MenuFactory, change the class returned here.
     */
    fun bindMenuFactory(): Class<out MenuFactory> {
        // configureBase reads the returned class once and binds it as MenuFactory through to().
        // Guice therefore constructs DefaultMenuFactory itself, and the class's own annotations
        // decide whether callers share one instance.
        return DefaultMenuFactory::class.java
    }

    /**
     * configureBase supplies the LabelVisitor multibinding to this method. The tree.visitor
     * visitors are added first, followed by the sysml v2 group.
     */
    fun configureVisitor(binding: MultiBinding<LabelVisitor>) {
        // Every visitor in this method is added by class, so Guice builds each one, and each needs
        // a constructor Guice can inject. The LabelVisitorRegistry implementation bound in
        // configureBase decides how the visitors are combined into labels.
        binding.add(NamedElementLabelVisitor::class.java)
        binding.add(NameWithTypeLabelProvider::class.java)
        binding.add(ConnectorLabelVisitor::class.java)

        binding.add(AcceptEventActionLabelVisitor::class.java)

        binding.add(PropertyLabelVisitor::class.java)
        binding.add(OperationLabelVisitor::class.java)
        binding.add(ReceptionLabelVisitor::class.java)
        // This is the tree.visitor class. The sysmlv2.literal class with the same simple name is
        // added by its full name in the sysml v2 group below.
        binding.add(LiteralIntegerLabelVisitor::class.java)
        binding.add(LiteralStringLabelVisitor::class.java)
        binding.add(LiteralUnlimitedNaturalLabelVisitor::class.java)
        binding.add(DiagramLabelVisitor::class.java)
        binding.add(CallBehaviorActionLabelVisitor::class.java)
        binding.add(StateLabelVisitor::class.java)
        binding.add(ParameterLabelVisitor::class.java)
        binding.add(ConstraintLabelVisitor::class.java)
        binding.add(CollaborationUseLabelProvider::class.java)
        binding.add(SequenceNodeLabelVisitor::class.java)
        binding.add(ConditionalNodeLabelVisitor::class.java)
        binding.add(LoopNodeLabelVisitor::class.java)
        binding.add(SlotLabelVisitor::class.java)
        binding.add(DataItemLabelVisitor::class.java)

        // sysml v2
        binding.add(ElementLabelVisitor::class.java)
        // Together with ElementLabelVisitor just above, the visitors in this group come from
        // visitor.sysmlv2. The Literal ones come from its literal subpackage.
        binding.add(TypeLabelVisitor::class.java)
        binding.add(FeatureLabelVisitor::class.java)
        binding.add(UsageLabelVisitor::class.java)
        binding.add(MetaDataUsageLabelVisitor::class.java)
        binding.add(ClassifierLabelVisitor::class.java)
        binding.add(CommentLabelVisitor::class.java)
        binding.add(MultiplicityRangeLabelVisitor::class.java)
        binding.add(LiteralBooleanLabelVisitor::class.java)
        // The full package name is needed here because the simple name LiteralIntegerLabelVisitor
        // is already imported from tree.visitor. That import is used earlier in this method, and
        // one simple name cannot refer to both classes.
        binding.add(cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.literal.LiteralIntegerLabelVisitor::class.java)
        // LiteralInfinityLabelVisitor is imported from visitor.sysmlv2.literal, the same package
        // as the fully qualified class on the line before it.
        binding.add(LiteralInfinityLabelVisitor::class.java)
        binding.add(LiteralStringLabelVisitor::class.java)
        // CalculationDefinitionLabelVisitor and TextualRepresentationLabelVisitor, both from
        // visitor.sysmlv2, are the last entries added to the LabelVisitor set.
        binding.add(CalculationDefinitionLabelVisitor::class.java)
        binding.add(TextualRepresentationLabelVisitor::class.java)
    }

    /**
     * The action handlers from the base stay in place. This override adds
     * SelectTargetActionHandler and swaps three handlers for tree-specific ones.
     */
    override fun configureActionHandlers(binding: MultiBinding<ActionHandler>) {
        super.configureActionHandlers(binding)
        // SelectTargetActionHandler is imported from the v2 handler package, not from
        // tree.handler.
        binding.add(SelectTargetActionHandler::class.java)
        // ClipTreeNodeActionHandler, from the server clipboard actions package, is also added as a
        // new entry rather than as a replacement for a base handler.
        binding.add(ClipTreeNodeActionHandler::class.java)

        // As with the operation handlers, these rebinds follow the super call so that the entries
        // they replace already exist in the binding. SelectTargetActionHandler is added as a new
        // entry rather than as a replacement.
        binding.rebind(OperationActionHandler::class.java, TreeOperationActionHandler::class.java)
        // TreeViewRequestModelHandler takes the place of OverrideRequestModelHandler, and the next
        // line does the same for the context actions handler. Both tree classes live in
        // tree.handler, next to TreeOperationActionHandler and the operation handlers swapped
        // earlier.
        binding.rebind(OverrideRequestModelHandler::class.java, TreeViewRequestModelHandler::class.java)
        binding.rebind(OverrideRequestContextActionsHandler::class.java, TreeViewRequestContextActionsHandler::class.java)
    }

    /**
     * As with bindMenuFactory, this cannot be overridden because the class is final. Changing the
     * registry means changing the class returned here, and that class must be constructible by
     * Guice.
     */
    fun bindLabelVisitorRegistry(): Class<out LabelVisitorRegistry> {
        // configureBase reads this class once and binds it as LabelVisitorRegistry with to().
        // Guice therefore constructs DefaultLabelVisitorRegistry, and the class's own annotations
        // decide whether one registry is shared across injection points.
        return DefaultLabelVisitorRegistry::class.java
    }
}
