/*
 * Builds the Guice wiring for one diagram type by extending DiagramModule: the constructor records
 * the diagram type and has a ClassScanner load extra Guice modules for it, and configureBase
 * installs those modules and then binds the services, registries and multibindings every diagram
 * shares. The protected bindX and configureX hooks supply the default classes and the members of
 * each multibinding, and configureBase reads them while it builds the bindings. A subclass changes
 * behaviour by overriding a hook rather than configureBase itself. bindTypeRegistry is abstract,
 * so every concrete subclass must name its own TypeRegistry implementation.
 */
package cn.com.norromex.artstudio.charon.diagram.base;

import cn.com.norromex.artstudio.charon.common.IconProvider;
import cn.com.norromex.artstudio.charon.diagram.activity.handler.content.trigger.TriggerCreateOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.api.service.OperationProcessor;
import cn.com.norromex.artstudio.charon.diagram.base.context.DefaultTreeLocateActionProvider;
import cn.com.norromex.artstudio.charon.diagram.base.context.GotoActionProvider;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.ActivityDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.ClassDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.CommunicationDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.ComponentDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.CompositeStructureDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.DefaultDiagramDefineRegistry;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.DeploymentDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.DiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.DiagramDefineRegistry;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.InteractionOverviewDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.ObjectDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.PackageDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.ProfileDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.ProtocolStateMachineDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.SequenceDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.StateMachineDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.TimingDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.UseCaseDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2ActionDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2DiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2GridViewDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2InterconnectionDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2ReqViewDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2StateDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.extension.ExtendDiagramDefine;
import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsStore;
import cn.com.norromex.artstudio.charon.diagram.base.gmodel.OverrideGModelFactory;
import cn.com.norromex.artstudio.charon.diagram.base.handler.ASClearEvaluationActionHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.ASReEvaluationActionHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.ASRequestEvaluationActionHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.OverrideApplyLabelEditOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.OverrideContextActionsProviderRegistry;
import cn.com.norromex.artstudio.charon.diagram.base.handler.OverrideOperationActionHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.OverrideReconnectEdgeOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.OverrideRequestModelHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.PingPongActionHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.action.override.DeferredSelectActionHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.action.override.OverrideRequestContextActionsHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.action.override.OverrideSaveModelActionHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.action.override.OverrideUndoRedoActionHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.applytype.ApplyTypeToElementsOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.change.ChangeContainerOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.change.notationproperty.ChangeNotationPropertyOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.delete.DeleteOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.CreateElementByRefOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.edge.DefaultEdgeNotationCommandBuilder;
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.edge.EdgeNotationCommandBuilder;
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.node.DefaultNodeNotationCommandBuilder;
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.node.NodeNotationCommandBuilder;
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.processor.DisplayRelatedNotationsProcessor;
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.processor.DragToCreateNotationsProcessor;
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.processor.NotationsRefProcessor;
import cn.com.norromex.artstudio.charon.diagram.base.handler.editText.GetEditTextContextActionsProvider;
import cn.com.norromex.artstudio.charon.diagram.base.handler.groupelements.ChangeChildrenOrderOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.groupelements.GroupElementsOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.ASPasteOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.ChangeIndexOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.ExecutionOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.ExperimentOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.override.OverrideChangeBoundsOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.override.OverrideChangeRoutingPointsHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.override.OverrideCompoundOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.override.OverrideComputedBoundsActionHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.override.OverrideLayoutOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.requestcheck.EdgeCreationPreChecker;
import cn.com.norromex.artstudio.charon.diagram.base.handler.requestcheck.OverrideRequestCheckEdgeHandler;
import cn.com.norromex.artstudio.charon.diagram.base.handler.requestcheck.RequestCheckContainerTargetHandler;
import cn.com.norromex.artstudio.charon.diagram.base.layout.GraphvizDotLayoutEngine;
import cn.com.norromex.artstudio.charon.diagram.base.layout.LayeredLayoutEngine;
import cn.com.norromex.artstudio.charon.diagram.base.layout.LayoutEngineExtension;
import cn.com.norromex.artstudio.charon.diagram.base.layout.RadialLayoutEngine;
import cn.com.norromex.artstudio.charon.diagram.base.palette.CommonPaletteGroup;
import cn.com.norromex.artstudio.charon.diagram.base.scanner.ClassScanner;
import cn.com.norromex.artstudio.charon.diagram.base.service.ChangeIndexService;
import cn.com.norromex.artstudio.charon.diagram.base.service.CompartmentChangeIndexService;
import cn.com.norromex.artstudio.charon.diagram.base.service.EnumerationLiteralsChangeIndexService;
import cn.com.norromex.artstudio.charon.diagram.base.service.OperationsChangeIndexService;
import cn.com.norromex.artstudio.charon.diagram.base.service.PropertiesChangeIndexService;
import cn.com.norromex.artstudio.charon.diagram.base.service.ReceptionsChangeIndexService;
import cn.com.norromex.artstudio.charon.diagram.base.service.effect.CreatedEffectService;
import cn.com.norromex.artstudio.charon.diagram.base.service.effect.DefaultCreatedEffectService;
import cn.com.norromex.artstudio.charon.diagram.base.service.effect.DefaultDeletedEffectService;
import cn.com.norromex.artstudio.charon.diagram.base.service.effect.DeletedEffectService;
import cn.com.norromex.artstudio.charon.diagram.base.service.label.DefaultLabelChangeService;
import cn.com.norromex.artstudio.charon.diagram.base.service.label.LabelChangeProcessor;
import cn.com.norromex.artstudio.charon.diagram.base.service.label.LabelChangeService;
import cn.com.norromex.artstudio.charon.diagram.base.service.modeltree.DefaultModelTreeDynamicPathResolver;
import cn.com.norromex.artstudio.charon.diagram.base.service.modeltree.ModelTreeDynamicPathResolver;
import cn.com.norromex.artstudio.charon.diagram.base.service.parrot.DefaultParrotSynchronousOperationDispatcher;
import cn.com.norromex.artstudio.charon.diagram.merge.SysMLv2ModelMerger;
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule.DefaultEditTextRuleService;
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule.EditTextRuleService;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.ActivityDiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.ClassDiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.ComponentDiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.CompositeStructureCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.DeploymentDiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.ObjectDiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.PackageDiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.ProfileDiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.SequenceDiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.StateMachineDiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.SysML2DiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.UseCaseDiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.V2ActionDiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.V2DiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.V2GridViewCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.V2InterconnectionDiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.V2ReqTableViewCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.V2StateDiagramCreateHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.list.OperationCreateOperationHandler;
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType;
import cn.com.norromex.artstudio.charon.diagram.notation.types.SysMLTypeRegistry;
import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphExtension;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionDispatcher;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.actions.SaveModelActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.clipboard.ClipService;
import cn.com.norromex.artstudio.charon.glsp.server.clipboard.DefaultClipService;
import cn.com.norromex.artstudio.charon.glsp.server.di.MultiBinding;
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.DiagramExtension;
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.DiagramModule;
import cn.com.norromex.artstudio.charon.glsp.server.ext.dispatcher.OverrideDefaultActionDispatcher;
import cn.com.norromex.artstudio.charon.glsp.server.ext.handler.OverrideSubmissionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageDefine;
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance.EcoreMetamodelDefine;
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance.EcorePrimitiveTypesLibraryDefine;
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance.EcoreProfileDefine;
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance.JavaPrimitiveTypesLibraryDefine;
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance.StandardProfileDefine;
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance.UML2ProfileDefine;
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance.UMLMetamodelDefine;
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance.UMLPrimitiveTypesLibraryDefine;
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance.XMLPrimitiveTypesLibraryDefine;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProviderRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.RequestContextActionsHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ComputedBoundsActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.GModelFactory;
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ModelSubmissionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestModelActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.navigation.TreeLocateActionProvider;
import cn.com.norromex.artstudio.charon.glsp.server.features.typehints.RequestCheckEdgeActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.undoredo.UndoRedoActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.layout.LayoutEngine;
import cn.com.norromex.artstudio.charon.glsp.server.operations.CompoundOperationHandler;
import cn.com.norromex.artstudio.charon.glsp.server.operations.LayoutOperationHandler;
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler;
import cn.com.norromex.artstudio.charon.glsp.server.operations.PasteTreeOperationHandler;
import cn.com.norromex.artstudio.charon.project.parrot.ParrotSynchronousOperationDispatcher;
import cn.com.norromex.artstudio.charon.uml.base.deduce.DefaultMetaclassRelationPool;
import cn.com.norromex.artstudio.charon.uml.base.deduce.MetaclassRelationPool;

import com.google.inject.Module;
import com.google.inject.Singleton;
import com.google.inject.TypeLiteral;

import java.util.List;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Base module for the diagram types; a concrete subclass passes its diagram type string and
 * implements bindTypeRegistry, then overrides other hooks as needed.
 */
@SuppressWarnings("all")
public abstract class BaseDiagramModule extends DiagramModule {
  /**
   * Diagram type this module was built for; it is set once in the constructor and read by
   * getDiagramType and by the module scan.
   */
  final String diagramType;

  /**
   * Guice modules found by ClassScanner for the diagram type at construction time; configureBase
   * installs each of them.
   */
  final List<Module> modules;

  /**
   * The field must be assigned before the scan below, because the scan reads the type back through
   * getDiagramType rather than from the parameter.
   */
  public BaseDiagramModule(final String diagramType) {
    this.diagramType = diagramType;
    ClassScanner _classScanner = new ClassScanner();
    // getDiagramType is public and not final, so a subclass override of it decides which modules
    // are scanned even though it runs during this constructor.
    this.modules = _classScanner.loadModule(this.getDiagramType());
  }

  /**
   * Installs the scanned modules first and then adds this class's bindings. Under standard Guice
   * rules, a key bound both by a scanned module and by a bind call here makes injector creation
   * fail.
   */
  @Override
  protected void configureBase() {
    super.configureBase();
    // Each scanned module is installed into this module's binder, so its bindings become part of
    // the same injector as the ones below.
    final Consumer<Module> _function = (Module it) -> {
      this.binder().install(it);
    };
    this.modules.forEach(_function);
    // Both registries are bound to whatever class the hooks return. bindTypeRegistry has no
    // default, and bindSysMLTypeRegistry falls back to the empty registry declared further down.
    this.bind(TypeRegistry.class).to(this.bindTypeRegistry());
    this.bind(SysMLTypeRegistry.class).to(this.bindSysMLTypeRegistry());
    // Each configure call pairs a MultiBinding for one contract with the hook method that fills
    // it, so a subclass can add or remove entries by overriding only that hook.
    this.configure(MultiBinding.create(OperationProcessor.class), 
      this::configureOperationProcessors);
    // The created-effect service comes from an overridable hook, while the deleted-effect,
    // label-change and edit-text-rule services below are fixed to their default classes.
    this.bind(CreatedEffectService.class).to(this.configureCreatedEffectService());
    // No scope is given for these three services, so under Guice's default each injection point
    // gets a new instance unless the class itself declares a scope.
    this.bind(DeletedEffectService.class).<DefaultDeletedEffectService>to(DefaultDeletedEffectService.class);
    this.bind(LabelChangeService.class).<DefaultLabelChangeService>to(DefaultLabelChangeService.class);
    this.bind(EditTextRuleService.class).<DefaultEditTextRuleService>to(DefaultEditTextRuleService.class);
    this.configure(MultiBinding.create(NotationsRefProcessor.class), 
      this::configureNotationsRefProcessor);
    this.bind(NodeNotationCommandBuilder.class).to(this.bindNodeNotationCommandBuilder());
    this.bind(EdgeNotationCommandBuilder.class).to(this.bindEdgeNotationCommandBuilder());
    // Diagram defines and extension defines fill two separate multibindings; the
    // DiagramDefineRegistry bound next is a singleton, so one registry instance per injector
    // serves every consumer.
    this.configure(MultiBinding.create(DiagramDefine.class), 
      this::configureDiagramDefine);
    this.configure(MultiBinding.create(ExtendDiagramDefine.class), 
      this::configureExtendDiagramDefine);
    this.bind(DiagramDefineRegistry.class).<DefaultDiagramDefineRegistry>to(DefaultDiagramDefineRegistry.class).in(Singleton.class);
    this.configure(MultiBinding.create(PackageDefine.class), 
      this::configurePackageDefine);
    this.configure(MultiBinding.create(LayoutEngineExtension.class), 
      this::configureLayoutEngines);
    this.configure(MultiBinding.create(IconProvider.class), this::configureCustomIconProvider);
    // Each of these services is a Guice singleton, so every handler in one injector shares the
    // same pool, clipboard, path resolver, tree-locate provider and synchronous dispatcher
    // instance.
    this.bind(MetaclassRelationPool.class).<DefaultMetaclassRelationPool>to(DefaultMetaclassRelationPool.class).in(Singleton.class);
    this.bind(ClipService.class).<DefaultClipService>to(DefaultClipService.class).in(Singleton.class);
    this.bind(ModelTreeDynamicPathResolver.class).<DefaultModelTreeDynamicPathResolver>to(DefaultModelTreeDynamicPathResolver.class).in(Singleton.class);
    this.bind(TreeLocateActionProvider.class).<DefaultTreeLocateActionProvider>to(DefaultTreeLocateActionProvider.class).in(Singleton.class);
    this.bind(ParrotSynchronousOperationDispatcher.class).<DefaultParrotSynchronousOperationDispatcher>to(DefaultParrotSynchronousOperationDispatcher.class).in(Singleton.class);
    // Untargeted binding: the concrete class is its own implementation, and any scope comes from
    // annotations on that class.
    this.bind(TreeDisplayOptionsStore.class);
    // The hook's default returns null. The result, null or not, is handed to bindOptionally, so a
    // subclass supplies a pre-checker only by overriding bindEdgeCreationPreChecker.
    Class<? extends EdgeCreationPreChecker> _bindEdgeCreationPreChecker = this.bindEdgeCreationPreChecker();
    this.bindOptionally(EdgeCreationPreChecker.class, _bindEdgeCreationPreChecker);
    // ChangeIndexService is generic, and a plain class literal cannot name ChangeIndexService<?,
    // ?>. The anonymous TypeLiteral subclass keeps that generic type as the multibinding key.
    this.configure(MultiBinding.create(new TypeLiteral<ChangeIndexService<?, ?>>() {}), 
      this::configureChangeIndexServer);
    // Untargeted binding of the merger class, so it is injectable without an interface.
    this.bind(SysMLv2ModelMerger.class);
  }

  /**
   * Returns the string given to the constructor; the constructor also calls it, before any
   * subclass constructor body has run.
   */
  @NotNull
  public String getDiagramType() {
    return this.diagramType;
  }

  /**
   * Returns the same constant "SysMLV2" whatever the diagram type is; a subclass overrides it to
   * report another project type.
   */
  @NotNull
  public String getProjectType() {
    return "SysMLV2";
  }

  /**
   * Returns null by default, which leaves the EdgeCreationPreChecker binding to bindOptionally's
   * handling of a null class.
   */
  protected Class<? extends EdgeCreationPreChecker> bindEdgeCreationPreChecker() {
    return null;
  }

  /**
   * Hook returning OverrideGModelFactory as the GModelFactory implementation; a subclass returns
   * another class to change it.
   */
  protected Class<? extends GModelFactory> bindGModelFactory() {
    return OverrideGModelFactory.class;
  }

  /**
   * Default operation processors: LabelChangeProcessor is the only entry. An override that skips
   * the super call drops it.
   */
  protected void configureOperationProcessors(final MultiBinding<OperationProcessor> binding) {
    binding.add(LabelChangeProcessor.class);
  }

  /**
   * Default processors for notation references: one for displaying related notations and one for
   * drag-to-create.
   */
  protected void configureNotationsRefProcessor(final MultiBinding<NotationsRefProcessor> binding) {
    binding.add(DisplayRelatedNotationsProcessor.class);
    binding.add(DragToCreateNotationsProcessor.class);
  }

  /**
   * Hook for the created-effect implementation; configureBase binds CreatedEffectService to
   * whatever class this returns.
   */
  protected Class<? extends CreatedEffectService> configureCreatedEffectService() {
    return DefaultCreatedEffectService.class;
  }

  /**
   * Hook returning the context-actions registry implementation, defaulting to
   * OverrideContextActionsProviderRegistry.
   */
  protected Class<? extends ContextActionsProviderRegistry> bindContextActionsProviderRegistry() {
    return OverrideContextActionsProviderRegistry.class;
  }

  /**
   * Hook returning the model submission handler implementation, defaulting to
   * OverrideSubmissionHandler.
   */
  protected Class<? extends ModelSubmissionHandler> bindModelSubmissionHandler() {
    return OverrideSubmissionHandler.class;
  }

  /**
   * Hook returning the graph extension class, defaulting to DiagramExtension.
   */
  protected Class<? extends GraphExtension> bindGraphExtension() {
    return DiagramExtension.class;
  }

  /**
   * Hook returning the action dispatcher implementation, defaulting to
   * OverrideDefaultActionDispatcher.
   */
  protected Class<? extends ActionDispatcher> bindActionDispatcher() {
    return OverrideDefaultActionDispatcher.class;
  }

  /**
   * Adds the handlers for creating each diagram kind, element-editing operations, index changes,
   * execution, experiment and paste on top of DiagramModule's defaults. Compound and layout
   * handling use rebind, which pairs the base handler class with its Override class instead of
   * adding a new entry.
   */
  @Override
  protected void configureOperationHandlers(final MultiBinding<OperationHandler<?>> binding) {
    // Runs first, so the handlers DiagramModule registers are already in the binding when the add
    // and rebind calls below act on it.
    super.configureOperationHandlers(binding);
    binding.add(ActivityDiagramCreateHandler.class);
    binding.add(ClassDiagramCreateHandler.class);
    binding.add(PackageDiagramCreateHandler.class);
    binding.add(StateMachineDiagramCreateHandler.class);
    binding.add(CompositeStructureCreateHandler.class);
    binding.add(SequenceDiagramCreateHandler.class);
    binding.add(ProfileDiagramCreateHandler.class);
    binding.add(UseCaseDiagramCreateHandler.class);
    binding.add(ComponentDiagramCreateHandler.class);
    binding.add(DeploymentDiagramCreateHandler.class);
    binding.add(ObjectDiagramCreateHandler.class);
    binding.add(V2DiagramCreateHandler.class);
    binding.add(V2ActionDiagramCreateHandler.class);
    binding.add(V2InterconnectionDiagramCreateHandler.class);
    binding.add(V2StateDiagramCreateHandler.class);
    binding.add(SysML2DiagramCreateHandler.class);
    binding.add(V2GridViewCreateHandler.class);
    binding.add(V2ReqTableViewCreateHandler.class);
    binding.add(OperationCreateOperationHandler.class);
    binding.add(TriggerCreateOperationHandler.class);
    binding.add(CreateElementByRefOperationHandler.class);
    binding.add(ApplyTypeToElementsOperationHandler.class);
    binding.add(GroupElementsOperationHandler.class);
    binding.add(ChangeChildrenOrderOperationHandler.class);
    binding.add(ChangeNotationPropertyOperationHandler.class);
    binding.add(DeleteOperationHandler.class);
    binding.add(ChangeContainerOperationHandler.class);
    binding.add(OverrideChangeBoundsOperationHandler.class);
    // rebind takes the base handler class and the replacement class; the base class named here
    // must match the one the parent registered.
    binding.rebind(CompoundOperationHandler.class, OverrideCompoundOperationHandler.class);
    binding.rebind(LayoutOperationHandler.class, OverrideLayoutOperationHandler.class);
    binding.add(OverrideApplyLabelEditOperationHandler.class);
    binding.add(OverrideReconnectEdgeOperationHandler.class);
    binding.add(OverrideChangeRoutingPointsHandler.class);
    binding.add(ChangeIndexOperationHandler.class);
    binding.add(ExecutionOperationHandler.class);
    binding.add(ExperimentOperationHandler.class);
    binding.add(ASPasteOperationHandler.class);
    binding.add(PasteTreeOperationHandler.class);
  }

  /**
   * Extends the parent's action handlers. Seven base handlers are rebound to Override classes, and
   * six new handlers are added: container-target check, deferred select, the three evaluation
   * handlers and ping-pong.
   */
  @Override
  protected void configureActionHandlers(final MultiBinding<ActionHandler> binding) {
    // The parent's handlers must be in the binding before the rebind calls that replace them.
    super.configureActionHandlers(binding);
    // Each rebind keeps the base handler's slot but points it at the Override implementation for
    // operations, model requests, computed bounds, save, context actions, undo/redo and edge
    // checks.
    binding.rebind(OperationActionHandler.class, OverrideOperationActionHandler.class);
    binding.rebind(RequestModelActionHandler.class, OverrideRequestModelHandler.class);
    binding.rebind(ComputedBoundsActionHandler.class, OverrideComputedBoundsActionHandler.class);
    binding.rebind(SaveModelActionHandler.class, OverrideSaveModelActionHandler.class);
    binding.rebind(RequestContextActionsHandler.class, 
      OverrideRequestContextActionsHandler.class);
    binding.rebind(UndoRedoActionHandler.class, OverrideUndoRedoActionHandler.class);
    binding.rebind(RequestCheckEdgeActionHandler.class, OverrideRequestCheckEdgeHandler.class);
    // From here on, handlers are added rather than rebound; they have no base counterpart in the
    // parent's list.
    binding.add(RequestCheckContainerTargetHandler.class);
    binding.add(DeferredSelectActionHandler.class);
    binding.add(ASRequestEvaluationActionHandler.class);
    binding.add(ASReEvaluationActionHandler.class);
    binding.add(ASClearEvaluationActionHandler.class);
    binding.add(PingPongActionHandler.class);
  }

  /**
   * Required hook: configureBase binds TypeRegistry to the returned class, so every concrete
   * subclass must supply one.
   */
  protected abstract Class<? extends TypeRegistry> bindTypeRegistry();

  /**
   * Declares no members of its own. It only joins MapRegistry storage, keyed by SysMLTypeKey with
   * ElementType values, to the SysMLTypeRegistry interface so that a concrete default exists to
   * bind.
   */
  public static class EmptySysMLTypeRegistry extends MapRegistry<SysMLTypeRegistry.SysMLTypeKey, ElementType<?>> implements SysMLTypeRegistry {
  }

  /**
   * Default SysML type registry: the empty registry above, for diagrams that register no
   * SysML-specific types.
   */
  protected Class<? extends SysMLTypeRegistry> bindSysMLTypeRegistry() {
    return EmptySysMLTypeRegistry.class;
  }

  /**
   * Hook for building node notation commands; configureBase binds NodeNotationCommandBuilder to
   * the result.
   */
  protected Class<? extends NodeNotationCommandBuilder> bindNodeNotationCommandBuilder() {
    return DefaultNodeNotationCommandBuilder.class;
  }

  /**
   * Hook for building edge notation commands; configureBase binds EdgeNotationCommandBuilder to
   * the result.
   */
  protected Class<? extends EdgeNotationCommandBuilder> bindEdgeNotationCommandBuilder() {
    return DefaultEdgeNotationCommandBuilder.class;
  }

  /**
   * Keeps the parent's context-action providers and adds the goto provider and the edit-text
   * provider.
   */
  @Override
  protected void configureContextActionsProviders(final MultiBinding<ContextActionsProvider> binding) {
    super.configureContextActionsProviders(binding);
    binding.add(GotoActionProvider.class);
    binding.add(GetEditTextContextActionsProvider.class);
  }

  /**
   * Default change-index services for compartments, properties, operations, receptions and
   * enumeration literals. Each is added to the generic multibinding that configureBase creates.
   */
  protected void configureChangeIndexServer(final MultiBinding<ChangeIndexService<?, ?>> binding) {
    binding.add(CompartmentChangeIndexService.class);
    binding.add(PropertiesChangeIndexService.class);
    binding.add(OperationsChangeIndexService.class);
    binding.add(ReceptionsChangeIndexService.class);
    binding.add(EnumerationLiteralsChangeIndexService.class);
  }

  /**
   * Registers every diagram define this module knows, including the V2 defines such as grid and
   * requirement views. These feed the singleton DiagramDefineRegistry.
   */
  protected void configureDiagramDefine(final MultiBinding<DiagramDefine> binding) {
    binding.add(ActivityDiagramDefine.class);
    binding.add(StateMachineDiagramDefine.class);
    binding.add(ProtocolStateMachineDiagramDefine.class);
    binding.add(ClassDiagramDefine.class);
    binding.add(SequenceDiagramDefine.class);
    binding.add(CommunicationDiagramDefine.class);
    binding.add(TimingDiagramDefine.class);
    binding.add(ComponentDiagramDefine.class);
    binding.add(CompositeStructureDiagramDefine.class);
    binding.add(PackageDiagramDefine.class);
    binding.add(DeploymentDiagramDefine.class);
    binding.add(ObjectDiagramDefine.class);
    binding.add(ProfileDiagramDefine.class);
    binding.add(UseCaseDiagramDefine.class);
    binding.add(InteractionOverviewDiagramDefine.class);
    binding.add(V2DiagramDefine.class);
    binding.add(V2ActionDiagramDefine.class);
    binding.add(V2InterconnectionDiagramDefine.class);
    binding.add(V2StateDiagramDefine.class);
    binding.add(V2GridViewDefine.class);
    binding.add(V2ReqViewDefine.class);
  }

  /**
   * Adds nothing by default; a subclass overrides this hook to contribute ExtendDiagramDefine
   * entries.
   */
  protected void configureExtendDiagramDefine(final MultiBinding<ExtendDiagramDefine> binding) {
  }

  /**
   * Package defines for the Ecore, UML, Java and XML metamodels, profiles and primitive-type
   * libraries, added to the PackageDefine multibinding.
   */
  protected void configurePackageDefine(final MultiBinding<PackageDefine> binding) {
    binding.add(EcoreMetamodelDefine.class);
    binding.add(EcorePrimitiveTypesLibraryDefine.class);
    binding.add(EcoreProfileDefine.class);
    binding.add(JavaPrimitiveTypesLibraryDefine.class);
    binding.add(StandardProfileDefine.class);
    binding.add(UML2ProfileDefine.class);
    binding.add(UMLMetamodelDefine.class);
    binding.add(UMLPrimitiveTypesLibraryDefine.class);
    binding.add(XMLPrimitiveTypesLibraryDefine.class);
  }

  /**
   * CommonPaletteGroup is added as the IconProvider entry, so the palette group class also serves
   * as an icon source.
   */
  protected void configureCustomIconProvider(final MultiBinding<IconProvider> binding) {
    binding.add(CommonPaletteGroup.class);
  }

  /**
   * Default single layout engine. LayeredLayoutEngine is returned here and also appears in the
   * layout extension list below.
   */
  protected Class<? extends LayoutEngine> bindLayoutEngine() {
    return LayeredLayoutEngine.class;
  }

  /**
   * Layered, Graphviz dot and radial engines are registered as LayoutEngineExtension entries; a
   * subclass overrides this hook to change which engines are available.
   */
  protected void configureLayoutEngines(final MultiBinding<LayoutEngineExtension> binding) {
    binding.add(LayeredLayoutEngine.class);
    binding.add(GraphvizDotLayoutEngine.class);
    binding.add(RadialLayoutEngine.class);
  }
}
