/*
 * Builds the bindings for one diagram session. configureBase binds each core service as a
 * singleton to the class a protected hook returns. It fills three set bindings (action handlers,
 * operation handlers and context-action providers) through their configure hooks, and makes six
 * optional services injectable. Subclasses must name the diagram type, the project type, the
 * configuration and the GModelFactory. Every other hook has a default that a subclass can override
 * to swap a class, extend a set or turn an optional service on.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.diagram;

import cn.com.norromex.artstudio.charon.glsp.graph.GraphExtension;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionDispatcher;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandlerRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ClientActionForwarder;
import cn.com.norromex.artstudio.charon.glsp.server.actions.SaveModelActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.di.GLSPModule;
import cn.com.norromex.artstudio.charon.glsp.server.di.MultiBinding;
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.scope.DiagramScopeModule;
import cn.com.norromex.artstudio.charon.glsp.server.diagram.DiagramConfiguration;
import cn.com.norromex.artstudio.charon.glsp.server.features.commandpalette.CommandPaletteActionProvider;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProviderRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.RequestContextActionsHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.ContextMenuItemProvider;
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ComputedBoundsActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.DefaultModelSubmissionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.GModelFactory;
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ModelSubmissionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestModelActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.editmode.SetEditModeActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.toolpalette.ToolPaletteItemProvider;
import cn.com.norromex.artstudio.charon.glsp.server.features.typehints.RequestCheckEdgeActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.typehints.RequestTypeHintsActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.undoredo.UndoRedoActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.validation.ModelValidator;
import cn.com.norromex.artstudio.charon.glsp.server.internal.actions.DefaultActionDispatcher;
import cn.com.norromex.artstudio.charon.glsp.server.internal.actions.DefaultActionHandlerRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.internal.actions.DefaultActionRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.internal.features.contextactions.DefaultContextActionsProviderRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.internal.operations.DefaultOperationHandlerRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.layout.LayoutEngine;
import cn.com.norromex.artstudio.charon.glsp.server.operations.CompoundOperationHandler;
import cn.com.norromex.artstudio.charon.glsp.server.operations.LayoutOperationHandler;
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler;
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandlerRegistry;

import com.google.inject.Singleton;
import com.google.inject.TypeLiteral;

import org.jetbrains.annotations.NotNull;

/**
 * The Guice module of one diagram type of one project type. Its bindings make the child injector
 * of each diagram session of that type; the session values themselves (ids, project session,
 * server) come from DiagramSessionInfoModule and DiagramCapacityModule, the model state and
 * storage from the project injector. Listed in the factories file and loaded with a no-arg
 * constructor.
 */
public abstract class DiagramModule extends GLSPModule {

	public abstract @NotNull String getDiagramType();

	public abstract @NotNull String getProjectType();

	@Override
	protected void configureBase() {
		// Installs the diagram scope module alongside these bindings, so its bindings join the
		// same injector.
		install(new DiagramScopeModule());
		// A singleton here means one instance per injector built from this module, so each
		// session's child injector gets its own configuration, factory and handlers below.
		bind(DiagramConfiguration.class).to(bindDiagramConfiguration()).in(Singleton.class);
		bind(GModelFactory.class).to(bindGModelFactory()).in(Singleton.class);
		bind(ModelSubmissionHandler.class).to(bindModelSubmissionHandler()).in(Singleton.class);
		// Because the dispatcher and the registries are singletons, all handlers within one
		// session share one dispatcher and one set of registries.
		bind(ActionDispatcher.class).to(bindActionDispatcher()).in(Singleton.class);
		// Bound to its own concrete class. No hook method here replaces it.
		bind(ClientActionForwarder.class).in(Singleton.class);
		bind(ActionHandlerRegistry.class).to(bindActionHandlerRegistry()).in(Singleton.class);
		bind(ActionRegistry.class).to(bindActionRegistry()).in(Singleton.class);
		bind(OperationHandlerRegistry.class).to(bindOperationHandlerRegistry()).in(Singleton.class);
		bind(ContextActionsProviderRegistry.class).to(bindContextActionsProviderRegistry()).in(Singleton.class);
		// Each set is filled by its hook and then bound at once. A subclass overriding a hook
		// should call super to keep the defaults, or use remove and rebind on the binding to
		// change them.
		configure(MultiBinding.create(ActionHandler.class), this::configureActionHandlers);
		// The anonymous TypeLiteral keeps the wildcard type argument, so the set is bound as a set
		// of OperationHandler<?> rather than of the raw class.
		configure(MultiBinding.create(new TypeLiteral<OperationHandler<?>>() {
		}), this::configureOperationHandlers);
		configure(MultiBinding.create(ContextActionsProvider.class), this::configureContextActionsProviders);
		// When a hook returns null, its Optional is still injectable but empty. A non-null class
		// fills it, and because the returned builder is ignored here, that binding gets no scope.
		bindOptionally(GraphExtension.class, bindGraphExtension());
		bindOptionally(LayoutEngine.class, bindLayoutEngine());
		bindOptionally(ToolPaletteItemProvider.class, bindToolPaletteItemProvider());
		bindOptionally(ContextMenuItemProvider.class, bindContextMenuItemProvider());
		bindOptionally(CommandPaletteActionProvider.class, bindCommandPaletteActionProvider());
		bindOptionally(ModelValidator.class, bindModelValidator());
	}

	/**
	 * One of the two classes every subclass must supply. It is bound as the session's
	 * DiagramConfiguration singleton.
	 */
	protected abstract Class<? extends DiagramConfiguration> bindDiagramConfiguration();

	protected abstract Class<? extends GModelFactory> bindGModelFactory();

	/**
	 * This hook and the four after it return default implementations. Overriding one binds another
	 * implementation of the same interface.
	 */
	protected Class<? extends ModelSubmissionHandler> bindModelSubmissionHandler() {
		return DefaultModelSubmissionHandler.class;
	}

	protected Class<? extends ActionDispatcher> bindActionDispatcher() {
		return DefaultActionDispatcher.class;
	}

	protected Class<? extends ActionHandlerRegistry> bindActionHandlerRegistry() {
		return DefaultActionHandlerRegistry.class;
	}

	protected Class<? extends ActionRegistry> bindActionRegistry() {
		return DefaultActionRegistry.class;
	}

	protected Class<? extends OperationHandlerRegistry> bindOperationHandlerRegistry() {
		return DefaultOperationHandlerRegistry.class;
	}

	protected Class<? extends ContextActionsProviderRegistry> bindContextActionsProviderRegistry() {
		return DefaultContextActionsProviderRegistry.class;
	}

	/**
	 * All six optional-service hooks from here to bindModelValidator default to null.
	 */
	protected Class<? extends GraphExtension> bindGraphExtension() {
		return null;
	}

	protected Class<? extends LayoutEngine> bindLayoutEngine() {
		return null;
	}

	protected Class<? extends ToolPaletteItemProvider> bindToolPaletteItemProvider() {
		return null;
	}

	protected Class<? extends ContextMenuItemProvider> bindContextMenuItemProvider() {
		return null;
	}

	protected Class<? extends CommandPaletteActionProvider> bindCommandPaletteActionProvider() {
		return null;
	}

	protected Class<? extends ModelValidator> bindModelValidator() {
		return null;
	}

	/**
	 * Adds nine default handlers, including the save handler. The LinkedHashSet inside
	 * MultiBinding keeps them in this order, and adding a class that is already present changes
	 * nothing.
	 */
	protected void configureActionHandlers(final MultiBinding<ActionHandler> binding) {
		binding.add(OperationActionHandler.class);
		binding.add(RequestModelActionHandler.class);
		binding.add(ComputedBoundsActionHandler.class);
		binding.add(SaveModelActionHandler.class);
		binding.add(RequestContextActionsHandler.class);
		binding.add(UndoRedoActionHandler.class);
		binding.add(RequestCheckEdgeActionHandler.class);
		binding.add(RequestTypeHintsActionHandler.class);
		binding.add(SetEditModeActionHandler.class);
	}

	/**
	 * Starts the operation handler set with the compound and layout handlers. Subclasses add their
	 * own by overriding this and calling super.
	 */
	protected void configureOperationHandlers(final MultiBinding<OperationHandler<?>> binding) {
		binding.add(CompoundOperationHandler.class);
		binding.add(LayoutOperationHandler.class);
	}

	/**
	 * Empty by default, so the provider set is still bound but holds nothing unless a subclass
	 * adds to it.
	 */
	protected void configureContextActionsProviders(final MultiBinding<ContextActionsProvider> binding) {
	}
}
