/*
 * Configures dependency injection for the v2 diagram by overriding the hooks of BaseDiagramModule,
 * which is constructed with the identifier "v2-diagram". Each bind override returns one
 * implementation class for a single service: diagram configuration, type registry, context menu
 * item provider or tool palette item provider. The configure overrides add classes to MultiBinding
 * sets for context actions, operation handlers, action handlers and notation reference processors.
 * Every configure override except configureNotationsRefProcessor calls its super implementation
 * before adding, so the base contributions stay in place. configureBase also creates two provider
 * objects itself and binds each one both under its own key and into the Guice
 * ContextActionsProvider set, so one object serves both bindings.
 */
package cn.com.norromex.artstudio.charon.diagram.v2

import cn.com.norromex.artstudio.charon.diagram.base.BaseDiagramModule
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.processor.NotationsRefProcessor
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.FlowUsageRequiredAddsContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.SignalContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.EnsureSubjectCompartmentTextCreateOperationHandler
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
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.ImageFromFileCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.RectangularShapeCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.Sysml2PackageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.TextBoxCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.TextBoxHtmlCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.TextualRepresentationCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common.VerticalSeparatorCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.AllocationDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.AllocationUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.BindingConnectorAsUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.BindingConnectorCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.ConnectionDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.ConnectionUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.ConnectorAsUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.DerivationDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.DerivationUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.FlowDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.FlowUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.InterfaceDefinitionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.InterfaceUsageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.NAryConnectionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors.NAryDerivationCreateOperationHandler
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
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.FeatureCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.LibraryPackageCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.MultiplicityCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.MultiplicityRangeCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.NamespaceCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.OccurrenceDefinitionCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.OccurrenceUsageCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.OwningMembershipCreateOperationHander
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.RenderingDefinitionCreatorOperatiionHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.RenderingUsageCreatorOperatiionHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.StateSubactionMembershipCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.TriggerInvocationExpressionCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.VerificationCaseDefinitionCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.VerificationCaseUsageCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.ViewDefinitionCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.ViewUsageCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.ViewpointDefinitionCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.ViewpointUsageCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.liter.LiteralBooleanCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.liter.LiteralIntegerCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.liter.LiteralStringCreatorOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.otherRelationShips.AnnotationCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.otherRelationShips.DependencyTypeCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.otherRelationShips.FeatureMembershipCreateOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.otherRelationShips.NAryDependencyCreateOperationHandler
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
import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry
import cn.com.norromex.artstudio.charon.diagram.v2.context.SysML2ModuleContextMenuItemProvider
import cn.com.norromex.artstudio.charon.diagram.v2.context.textEditer.DefaultTextualNotationProvider
import cn.com.norromex.artstudio.charon.diagram.v2.context.textEditer.ResolveNameSpaceProvider
import cn.com.norromex.artstudio.charon.diagram.v2.context.textEditer.TextualNotationProvider
import cn.com.norromex.artstudio.charon.diagram.v2.handler.ChangeNotationCompOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.CreateRelationshipOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.DisplayPortOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.RedefineOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SelectTargetActionHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetDisplayRelationshipOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetDisplaySwimlanesOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetFeatureDirectionOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetIsCompositeOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetIsEndOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetIsIndividualOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetIsNegatedOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetIsParallelOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetPortionKindOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor.V2DisplayRelatedNotationsProcessor
import cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor.V2DragToCreateNotationsProcessor
import cn.com.norromex.artstudio.charon.diagram.v2.handler.extract.ExtractDefinitionOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.handler.extract.ExtractUsageOperationHandler
import cn.com.norromex.artstudio.charon.diagram.v2.palette.V2DiagramPaletteItemProvider
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.di.MultiBinding
import cn.com.norromex.artstudio.charon.glsp.server.diagram.DiagramConfiguration
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.ContextMenuItemProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.toolpalette.ToolPaletteItemProvider
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler

import com.google.inject.multibindings.Multibinder

/**
 * 2.0图DI配置模块
 */
open class V2DiagramModule : BaseDiagramModule("v2-diagram") {


    /**
     * Set binding for [ContextActionsProvider] classes
     *
     * @param binding The request will be bound to this [MultiBinding] instance.
     */
    override fun configureContextActionsProviders(binding: MultiBinding<ContextActionsProvider>) {
        // Calling the base first keeps the context action providers it contributes; the two below
        // are added alongside them, not in place of them.
        super.configureContextActionsProviders(binding)
        // Registered by class, so the injector constructs these two. The providers bound in
        // configureBase are different: they are built there and handed over as finished instances.
        binding.add(SignalContextProvider::class.java)
        // FlowUsageRequiredAddsContextProvider and SignalContextProvider both come from the
        // requiredadds.provider package. They go through the MultiBinding passed in here, whereas
        // configureBase adds its two instances through a Multibinder it creates on its own.
        binding.add(FlowUsageRequiredAddsContextProvider::class.java)
    }


    /**
     * The class returned here is the DiagramConfiguration implementation this module selects for
     * the v2 diagram.
     */
    override fun bindDiagramConfiguration(): Class<out DiagramConfiguration?> {
        // V2DiagramConfiguration is used without an import, so it resolves from this same v2
        // package. The return type allows a nullable bound, but the class literal returned here is
        // never null. The super implementation is not consulted, so this choice replaces whatever
        // the base would return.
        return V2DiagramConfiguration::class.java
    }

    /**
     * The class returned here is the TypeRegistry implementation this module selects;
     * V2TypeRegistry sits in this package.
     */
    override fun bindTypeRegistry(): Class<out TypeRegistry?> {
        // Like bindDiagramConfiguration, this override does not call super, so the base choice of
        // registry class is replaced outright rather than extended.
        return V2TypeRegistry::class.java
    }

    /**
     * The base bindings are kept, and the bindings below are added to them.
     */
    override fun configureBase() {
        // The base bindings are made first and the two bind calls below follow them. If either key
        // is bound again elsewhere in this injector with a different target, Guice fails when it
        // creates the injector. So neither TextualNotationProvider nor ResolveNameSpaceProvider
        // may be given another target anywhere else.
        super.configureBase()
        // Both objects are built here with their no-argument constructors instead of by the
        // injector. Each is then bound twice: once under its own key, and once into the
        // ContextActionsProvider set. Because toInstance reuses the given object, the same
        // instance serves both lookups, so any state it holds is shared between the two roles.
        val sysML2DiagramTextualNotationProvider = DefaultTextualNotationProvider()
        // Both objects are created once, while the module is being configured, before the injector
        // exists. Guice does not construct instances given through toInstance, but it still
        // performs member injection on them when the injector is built.
        val nameSpaceProvider = ResolveNameSpaceProvider()
        // Bound to a single instance, so every injection of TextualNotationProvider in this
        // injector receives this same object.
        bind(TextualNotationProvider::class.java).toInstance(sysML2DiagramTextualNotationProvider)
        // Bound under its concrete class, so consumers must request ResolveNameSpaceProvider
        // itself to receive this instance.
        bind(ResolveNameSpaceProvider::class.java).toInstance(nameSpaceProvider)

        // A Guice Multibinder built on this module's own binder. Every module that contributes to
        // a set of ContextActionsProvider adds to the same injected Set.
        val menuItemBinder = Multibinder.newSetBinder(binder(), ContextActionsProvider::class.java)
        // Adding an instance to this set requires it to be a ContextActionsProvider. Both objects
        // therefore also act as context action providers, not only as the services bound above.
        menuItemBinder.addBinding().toInstance(sysML2DiagramTextualNotationProvider)
        // The same nameSpaceProvider instance is bound under ResolveNameSpaceProvider above.
        menuItemBinder.addBinding().toInstance(nameSpaceProvider)
    }

    /**
     * Calling the base first keeps the operation handlers it registers; everything below is added
     * on top. Every handler here is registered by class, so the injector constructs it.
     */
    override fun configureOperationHandlers(binding: MultiBinding<OperationHandler<*>>) {
        // Nothing in this method removes or replaces a base registration; every line only adds
        // another handler class to the same binding.
        super.configureOperationHandlers(binding)
        // NamespaceCreateOperationHandler comes from the v2 package.
        // NamespaceCreatorOperationHandler, registered further down, is a separate class from the
        // v2.other package. Both are registered.
        binding.add(NamespaceCreateOperationHandler::class.java)
        // Like NamespaceCreateOperationHandler, this handler is imported directly from the v2
        // notation instance handler package, not from one of its topic subpackages such as actions
        // or connectors.
        binding.add(EnsureSubjectCompartmentTextCreateOperationHandler::class.java)

        // The handlers from here to RedefineOperationHandler come from this module's own handler
        // packages. The creation handlers after them come from the notation handler packages.
        binding.add(ChangeNotationCompOperationHandler::class.java)
        // SetPortionKindOperationHandler and the SetFeatureDirection and SetIs handlers that
        // follow all come from v2.handler. Each is a separate class added once in this group.
        binding.add(SetPortionKindOperationHandler::class.java)
        binding.add(SetFeatureDirectionOperationHandler::class.java)
        // The five SetIs handlers are separate classes, each named after one flag: Composite, End,
        // Individual, Negated and Parallel.
        binding.add(SetIsCompositeOperationHandler::class.java)
        binding.add(SetIsEndOperationHandler::class.java)
        binding.add(SetIsIndividualOperationHandler::class.java)
        binding.add(SetIsNegatedOperationHandler::class.java)
        binding.add(SetIsParallelOperationHandler::class.java)
        // The two extract handlers come from the v2.handler.extract subpackage, not from
        // v2.handler itself, and they are registered as a pair.
        binding.add(ExtractDefinitionOperationHandler::class.java)
        binding.add(ExtractUsageOperationHandler::class.java)
        // CreateRelationshipOperationHandler comes from v2.handler. It is a different class from
        // the creation handlers for particular relationships registered later from the connectors,
        // specializations and otherRelationShips packages.
        binding.add(CreateRelationshipOperationHandler::class.java)
        // DisplayPortOperationHandler and the two SetDisplay handlers after it also come from
        // v2.handler and are registered as separate classes.
        binding.add(DisplayPortOperationHandler::class.java)
        binding.add(SetDisplayRelationshipOperationHandler::class.java)
        binding.add(SetDisplaySwimlanesOperationHandler::class.java)
        // RedefineOperationHandler, from v2.handler, is a different class from
        // ReDefinitionCreateOperationHandler in the specialization group, which comes from the
        // specializations package. Both are registered.
        binding.add(RedefineOperationHandler::class.java)


        //公共
        binding.add(TextBoxCreateOperationHandler::class.java)
        // TextBoxCreateOperationHandler and TextBoxHtmlCreateOperationHandler are distinct
        // classes; both are registered.
        binding.add(TextBoxHtmlCreateOperationHandler::class.java)//多行文本
        // The horizontal and vertical separators each have their own handler class.
        binding.add(HorizontalSeparatorCreateOperationHandler::class.java)//分隔线
        // The separator handlers come from v2.common. All handlers in this common group come from
        // that package except LibraryPackageCreateOperationHandler.
        binding.add(VerticalSeparatorCreateOperationHandler::class.java)//分隔线
        binding.add(RectangularShapeCreateOperationHandler::class.java)//容器（矩形）
        binding.add(DocumentationCreateOperationHandler::class.java)//备注
        binding.add(CommentCreateOperationHandler::class.java)//注释块
        // Sysml2PackageCreateOperationHandler and LibraryPackageCreateOperationHandler on the next
        // line are two separate classes from different packages, and each is registered.
        binding.add(Sysml2PackageCreateOperationHandler::class.java)//包
        // LibraryPackageCreateOperationHandler is imported from the v2.other package, although it
        // is registered in this common group.
        binding.add(LibraryPackageCreateOperationHandler::class.java)  //库
        // ImageFromFileCreateOperationHandler closes the common group. Every handler from the part
        // group through the Metadata group comes from items_ports_attributes.
        binding.add(ImageFromFileCreateOperationHandler::class.java)//图片
        //Part部件
        binding.add(PartUsageCreateOperationHandler::class.java)
        // The part group pairs a usage handler with a definition handler as two separate classes.
        // The port and attribute groups follow the same pattern, with the usage handler first.
        binding.add(PartDefinitionCreateOperationHandler::class.java)
        //Port端口
        binding.add(PortUsageCreateOperationHandler::class.java)
        binding.add(PortDefinitionCreateOperationHandler::class.java)
        // The conjugated port definition and the portion port each get their own handler, separate
        // from the plain port usage and port definition handlers.
        binding.add(ConjugatedPortDefinitionCreateOperationHandler::class.java)
        // PortionPortCreateOperationHandler is registered in the port group, but it is a distinct
        // class with no shared registration with PortUsageCreateOperationHandler.
        binding.add(PortionPortCreateOperationHandler::class.java)
        //Item项
        binding.add(ItemCreateOperationHandler::class.java)
        // The item group registers ItemCreateOperationHandler next to
        // ItemDefinitionCreateOperationHandler. The name is used as it stands.
        binding.add(ItemDefinitionCreateOperationHandler::class.java)
        //Attribute属性
        binding.add(AttributeUsageCreateOperationHandler::class.java)
        binding.add(AttributeDefinitionCreateOperationHandler::class.java)
        // The timeslice and snapshot handlers come from the items_ports_attributes package, as do
        // the attribute handlers they are grouped with.
        binding.add(TimesliceCreateOperationHandler::class.java)
        // AnyTimesliceCreateOperationHandler and AnySnapshotCreateOperationHandler are separate
        // classes from TimesliceCreateOperationHandler and SnapshotCreateOperationHandler, and all
        // four are registered.
        binding.add(AnyTimesliceCreateOperationHandler::class.java)
        binding.add(SnapshotCreateOperationHandler::class.java)
        binding.add(AnySnapshotCreateOperationHandler::class.java)
        //Reference参考
        binding.add(ReferenceUsageCreateOperationHandler::class.java)
        //FlowEnd 流连接端点
        binding.add(FlowEndCreateOperationHandler::class.java)
        //枚举
        binding.add(EnumerationDefinitionCreateOperationHandler::class.java)
        // The enumeration and Metadata groups list the definition handler before the usage
        // handler. The part, port and attribute groups above use the reverse order.
        binding.add(EnumerationUsageCreateOperationHandler::class.java)
        //Metadata
        binding.add(MetadataDefinitionCreateOperationHandler::class.java)
        binding.add(MetadataUsageCreateOperationHandler::class.java)
        //Connection
        binding.add(ConnectionUsageCreateOperationHandler::class.java)
        // The connection, derivation and interface groups each register an NAry handler next to
        // the ordinary usage handler. The n-ary and binary forms are separate classes.
        binding.add(NAryConnectionCreateOperationHandler::class.java)
        // ConnectionDefinitionCreateOperationHandler comes from the connectors package. So does
        // every handler in the connection, derivation and allocation groups.
        binding.add(ConnectionDefinitionCreateOperationHandler::class.java)
        //Derivation
        binding.add(DerivationDefinitionCreateOperationHandler::class.java)
        binding.add(DerivationUsageCreateOperationHandler::class.java)
        // In the derivation group the n-ary handler comes after both the definition and usage
        // handlers. In the connection group it sits between them.
        binding.add(NAryDerivationCreateOperationHandler::class.java)
        //Allocation
        binding.add(AllocationUsageCreateOperationHandler::class.java)
        // The allocation handlers come from connectors as well, and this group registers no n-ary
        // handler.
        binding.add(AllocationDefinitionCreateOperationHandler::class.java)
        //关系
        binding.add(BindingConnectorAsUsageCreateOperationHandler::class.java)//绑定连接
        // BindingConnectorAsUsageCreateOperationHandler on the line above and
        // BindingConnectorCreateOperationHandler here are separate classes. Both come from
        // connectors and both are registered.
        binding.add(BindingConnectorCreateOperationHandler::class.java)//绑定连接
        // ConnectorAsUsageCreateOperationHandler is a separate class from
        // ConnectionUsageCreateOperationHandler in the connection group, although both come from
        // connectors.
        binding.add(ConnectorAsUsageCreateOperationHandler::class.java)//连接
        // FlowUsage and FlowDefinition handlers come from the connectors package.
        // FlowEndCreateOperationHandler, registered above, comes from items_ports_attributes.
        binding.add(FlowUsageCreateOperationHandler::class.java)
        binding.add(FlowDefinitionCreateOperationHandler::class.java)
        binding.add(InterfaceUsageCreateOperationHandler::class.java)//接口
        // NAryInterfaceCreateOperationHandler is the third n-ary handler in this method, after the
        // connection and derivation ones. It is placed between the interface usage and interface
        // definition handlers.
        binding.add(NAryInterfaceCreateOperationHandler::class.java)//接口
        binding.add(InterfaceDefinitionCreateOperationHandler::class.java)//接口定义
        // The two succession handlers close the relationship group. Every handler in that group,
        // from the binding connectors to here, comes from connectors.
        binding.add(SuccessionAsUsageCreateOperationHandler::class.java)
        binding.add(SuccessionFlowUsageCreateOperationHandler::class.java)
        //Specialization
        binding.add(SubclassificationCreateOperationHandler::class.java)
        // All six handlers in the specialization group come from the specializations package, and
        // each is a separate class.
        binding.add(FeatureTypingCreateOperationHandler::class.java)
        binding.add(SubsettingCreateOperationHandler::class.java)
        binding.add(ReferenceSubsettingCreateOperationHandler::class.java)
        binding.add(ReDefinitionCreateOperationHandler::class.java)
        binding.add(CrossSubsettingCreateOperationHandler::class.java)
        //otherRelationShips
        binding.add(DependencyTypeCreateOperationHandler::class.java)//依赖关系
        // NAryDependencyCreateOperationHandler is the fourth n-ary handler in this method. It is
        // the only one from otherRelationShips; the connection, derivation and interface ones come
        // from connectors.
        binding.add(NAryDependencyCreateOperationHandler::class.java)            //多元依赖关系
        binding.add(AnnotationCreateOperationHandler::class.java) //注释
        // FeatureMembershipCreateOperationHandler comes from otherRelationShips.
        // OwningMembershipCreateOperationHander and
        // StateSubactionMembershipCreateOperationHandler, registered further down, come from
        // other.
        binding.add(FeatureMembershipCreateOperationHandler::class.java)  //特性从属关系
        //actions 流程
        binding.add(ActionUsageCreateOperationHandler::class.java)
        // Every action handler from ActionUsageCreateOperationHandler through the terminate
        // handler comes from the actions package. The assignment, send, accept, if and loop
        // handlers after them come from other_actons.
        binding.add(ActionDefinitionCreateOperationHandler::class.java)
        binding.add(PerformActionUsageCreateOperationHandler::class.java)
        //  actions流程的输入输出
        binding.add(InReferenceUsageCreateOperationHandler::class.java)
        // The nine input and output handlers cover each direction, In, Out and InOut, combined
        // with Reference, Item and Attribute. There is one class per combination, listed by
        // direction.
        binding.add(InItemUsageCreateOperationHandler::class.java)
        binding.add(InAttributeUsageCreateOperationHandler::class.java)
        binding.add(OutReferenceUsageCreateOperationHandler::class.java)
        binding.add(OutItemUsageCreateOperationHandler::class.java)
        binding.add(OutAttributeUsageCreateOperationHandler::class.java)
        binding.add(InOutReferenceUsageCreateOperationHandler::class.java)
        binding.add(InOutItemUsageCreateOperationHandler::class.java)
        binding.add(InOutAttributeUsageCreateOperationHandler::class.java)
        // actions流程的判定、合并、分叉、汇合节点
        binding.add(DecideNodeCreateOperationHandler::class.java)
        // The decide, merge, fork and join handlers are four separate classes from the actions
        // package.
        binding.add(MergeNodeCreateOperationHandler::class.java)
        binding.add(ForkNodeCreateOperationHandler::class.java)
        binding.add(JoinNodeCreateOperationHandler::class.java)
        //actions流程 start  、 done terminate
        binding.add(StartActionUsageCreateOperationHandler::class.java)
        // DoneActionUsageCreateOperationHandler sits between the start and terminate handlers, and
        // all three come from actions.
        binding.add(DoneActionUsageCreateOperationHandler::class.java)
        // This class name uses Creator where its two neighbours use Create. References to it must
        // use the name exactly as it stands.
        binding.add(TerminateActionUsageCreatorOperationHandler::class.java)
        //actions 其它流程
        binding.add(AssignmentActionUsageCreateOperationHandler::class.java)//赋值
        // The send handler and the other handlers in this group come from the other_actons
        // package, a name that must be used exactly as it stands.
        binding.add(SendActionUsageCreateOperationHandler::class.java)  //发送
        binding.add(AcceptActionUsageCreateOperationHandler::class.java)  //接受
        binding.add(IfActionUsageCreateOperationHandler::class.java)  //if  有条件执行
        // The while loop and for loop handlers are separate classes, and both are registered.
        binding.add(WhileLoopActionUsageCreateOperationHandler::class.java)  //While LOOP循环节点
        binding.add(ForLoopActionUsageCreateOperationHandler::class.java)  //for LOOP循环节点
        //states 状态图
        binding.add(StateUsageCreateOperationHandler::class.java)
        // All four state handlers come from the states package, including the transition handler.
        binding.add(StateDefinitionCreateOperationHandler::class.java)
        binding.add(ExhibitStateUsageCreateOperationHandler::class.java)
        binding.add(TransitionUsageCreateOperationHandler::class.java)
        //用例 usecase  includeUseCase
        binding.add(UseCaseUsageCreateOperationHandler::class.java)
        // The three use case handlers come from cases. The include handler is a separate class
        // from the plain usage handler.
        binding.add(UseCaseDefinitionCreateOperationHandler::class.java)
        binding.add(IncludeUseCaseUsageCreateOperationHandler::class.java)
        //requirement 要求
        binding.add(RequirementUsageCreateOperationHandler::class.java)
        // The requirement handlers, including the satisfy handler, and the two concern handlers
        // all come from the requirements package.
        binding.add(RequirementDefinitionCreateOperationHandler::class.java)
        binding.add(SatisfyRequirementUsageCreateOperationHandler::class.java)
        //关注项 concern
        binding.add(ConcernUsageCreateOperationHandler::class.java)
        binding.add(ConcernDefinitionCreateOperationHandler::class.java)
        // 约束 constraint
        binding.add(ConstraintUsageCreateOperationHandler::class.java)
        // The constraint usage, constraint definition and assert constraint handlers all come from
        // constraints. The assert handler has its own class.
        binding.add(ConstraintDefinitionCreateOperationHandler::class.java)
        // 约束 assertConstraint
        binding.add(AssertConstraintUsageCreateOperationHandler::class.java)

        // From here to ViewpointDefinitionCreatorOperationHandler, all handlers come from the
        // v2.other package and use the Creator naming.
        binding.add(AnalysisCaseUsageCreatorOperationHandler::class.java)
        binding.add(AnalysisCaseDefinitionCreatorOperationHandler::class.java)
        binding.add(CalculationUsageCreatorOperationHandler::class.java)
        binding.add(CalculationDefinitionCreatorOperationHandler::class.java)
        binding.add(CaseUsageCreatorOperationHandler::class.java)
        binding.add(CaseDefinitionCreatorOperationHandler::class.java)
        // EventOccurrenceUsageCreatorOperationHandler and OccurrenceUsageCreatorOperationHandler
        // are separate classes, and both are registered.
        binding.add(EventOccurrenceUsageCreatorOperationHandler::class.java)
        binding.add(OccurrenceUsageCreatorOperationHandler::class.java)
        binding.add(OccurrenceDefinitionCreatorOperationHandler::class.java)
        // RenderingUsageCreatorOperatiionHandler and RenderingDefinitionCreatorOperatiionHandler
        // are the actual class names, spelled exactly as written here.
        binding.add(RenderingUsageCreatorOperatiionHandler::class.java)
        binding.add(RenderingDefinitionCreatorOperatiionHandler::class.java)
        // The verification case handlers are separate classes from the case and analysis case
        // handlers above, and each pair lists usage before definition.
        binding.add(VerificationCaseUsageCreatorOperationHandler::class.java)
        binding.add(VerificationCaseDefinitionCreatorOperationHandler::class.java)
        binding.add(ViewUsageCreatorOperationHandler::class.java)
        binding.add(ViewDefinitionCreatorOperationHandler::class.java)
        // The viewpoint handlers are distinct classes from the view handlers on the lines above,
        // and all four are registered.
        binding.add(ViewpointUsageCreatorOperationHandler::class.java)
        binding.add(ViewpointDefinitionCreatorOperationHandler::class.java)
        //multiplicity
        binding.add(MultiplicityCreatorOperationHandler::class.java)


        //value
        binding.add(LiteralStringCreatorOperationHandler::class.java)
        // LiteralStringCreatorOperationHandler comes from the other.liter subpackage. The boolean
        // and integer literal handlers registered in the last group come from there too.
        binding.add(FeatureCreatorOperationHandler::class.java)
        binding.add(StateSubactionMembershipCreateOperationHandler::class.java)
        // TextualRepresentationCreatorOperationHandler is imported from v2.common, unlike the
        // v2.other handlers around it in this group.
        binding.add(TextualRepresentationCreatorOperationHandler::class.java)
        // OwningMembershipCreateOperationHander is the actual class name, spelled exactly as
        // written here.
        binding.add(OwningMembershipCreateOperationHander::class.java)


        //文本附件
        binding.add(NamespaceCreatorOperationHandler::class.java)
        binding.add(FeatureCreatorOperationHandler::class.java)
        binding.add(StateSubactionMembershipCreateOperationHandler::class.java)
        binding.add(TextualRepresentationCreatorOperationHandler::class.java)
        // The boolean and integer literal handlers come from other.liter, the same subpackage as
        // LiteralStringCreatorOperationHandler in the value group.
        binding.add(LiteralBooleanCreatorOperationHandler::class.java)
        binding.add(LiteralIntegerCreatorOperationHandler::class.java)
        // TriggerInvocationExpressionCreateOperationHandler comes from other and uses the Create
        // naming, unlike most of the handlers imported from v2.other.
        binding.add(TriggerInvocationExpressionCreateOperationHandler::class.java)
        // MultiplicityRangeCreatorOperationHandler is a separate class from
        // MultiplicityCreatorOperationHandler registered above, and both come from other.
        binding.add(MultiplicityRangeCreatorOperationHandler::class.java)


    }


    /**
     * The declared return type allows null, but this override always returns a class.
     */
    override fun bindContextMenuItemProvider(): Class<out ContextMenuItemProvider?>? {
        // SysML2ModuleContextMenuItemProvider comes from v2.context, the parent of the textEditer
        // package that holds the two providers bound in configureBase. No super call is made, so
        // the base choice is replaced.
        return SysML2ModuleContextMenuItemProvider::class.java
    }


    /**
     * Calling the base first keeps the base action handlers; SelectTargetActionHandler is added to
     * them.
     */
    override fun configureActionHandlers(binding: MultiBinding<ActionHandler>) {
        super.configureActionHandlers(binding)
        // SelectTargetActionHandler comes from v2.handler like many of the operation handlers. It
        // goes into the ActionHandler binding, not into the operation handler binding.
        binding.add(SelectTargetActionHandler::class.java) //用于处理选中的目标
    }


    /**
     * The class returned here is the ToolPaletteItemProvider implementation this module selects.
     */
    override fun bindToolPaletteItemProvider(): Class<out ToolPaletteItemProvider?> {
        // V2DiagramPaletteItemProvider comes from v2.palette. As with the other bind overrides,
        // super is not called, so the base palette provider class is not used.
        return V2DiagramPaletteItemProvider::class.java
    }

    /**
     * Unlike the other configure overrides in this module, this one does not call super. Only the
     * two processors below are contributed to this binding here; whatever the base implementation
     * would add is not included.
     */
    override fun configureNotationsRefProcessor(binding: MultiBinding<NotationsRefProcessor>) {
        // Both processors come from v2.handler.dnd.processor. The NotationsRefProcessor type they
        // are bound under comes from base.handler.dnd.processor.
        binding.add(V2DisplayRelatedNotationsProcessor::class.java) //用于显示关联元素的图标记
        binding.add(V2DragToCreateNotationsProcessor::class.java) //用于拖拽创建关联元素时生成图标记
    }
}
