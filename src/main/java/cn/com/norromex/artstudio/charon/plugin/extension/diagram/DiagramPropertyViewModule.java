/*
 * Registers the element property view support for every diagram and view type named in the
 * extension annotation. configureBase creates one instance each of the property item provider and
 * the settable tree provider. It binds each one to its own interface and also adds the same
 * objects to the context actions provider set, so direct injection and context action lookup reach
 * the same provider. It also adds a property change operation processor and a node creation action
 * handler to their sets, and binds the property change and create services to their default
 * classes.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram;

import cn.com.norromex.artstudio.charon.diagram.api.annotation.ExtensionModule;
import cn.com.norromex.artstudio.charon.diagram.api.service.OperationProcessor;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.di.GLSPModule;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.processor.PropertyChangeProcessor;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyCreateService;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.PropertyChangeService;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.PropertyCreateService;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.PropertyChangeStrategyModule;
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.DefaultPropertiesItemProvider;
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.DefaultPropertySettableTreeProvider;
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.PropertiesItemProvider;
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.PropertySettableTreeProvider;
import cn.com.norromex.artstudio.charon.plugin.properties.handler.RequestCreatingNodeActionHandler;

import com.google.inject.multibindings.Multibinder;

/**
 * Extension module that binds the property view providers, processors and services for all supported diagram types.
 */
@ExtensionModule(target = {
        "class-diagram",
        "activity-diagram",
        "package-diagram",
        "statemachine-diagram",
        "composite-structure-diagram",
        "sequence-diagram",
        "profile-diagram",
        "usecase-diagram",
        "component-diagram",
        "object-diagram",
        "deployment-diagram",
        "requirements-diagram",
        "block-definition-diagram",
        "internal-block-diagram",
        "parametric-diagram",
        "v2-diagram",
        "v2-action-flow-view",
        "v2-interconnection-view",
        "v2-state-transition-view",
        "v2-grid-view",
        "v2-req-view"
})
public class DiagramPropertyViewModule extends GLSPModule {
    @Override
    protected void configureBase() {
        // Pulls in the property change strategy bindings from their own module.
        install(new PropertyChangeStrategyModule());
        // Created by hand rather than by Guice so that one object serves both the interface
        // binding and the set entry; Guice still injects its @Inject fields because the object is
        // bound with toInstance.
        DefaultPropertiesItemProvider defaultPropertiesItemProvider = new DefaultPropertiesItemProvider();
        DefaultPropertySettableTreeProvider defaultPropertySettableTreeProvider = new DefaultPropertySettableTreeProvider();
        bind(PropertiesItemProvider.class).toInstance(defaultPropertiesItemProvider);
        bind(PropertySettableTreeProvider.class).toInstance(defaultPropertySettableTreeProvider);

        // Set binder for context actions providers; other modules that call newSetBinder for the
        // same type add to the same set.
        Multibinder<ContextActionsProvider> contextActionsProviderBinder =
                Multibinder.newSetBinder(binder(), ContextActionsProvider.class);
        contextActionsProviderBinder.addBinding().toInstance(defaultPropertiesItemProvider);
        contextActionsProviderBinder.addBinding().toInstance(defaultPropertySettableTreeProvider);

        // element editor
        Multibinder<OperationProcessor> operationProcessorBinder = Multibinder.newSetBinder(binder(),
                OperationProcessor.class);
        // Operation processors are collected into a set, so this processor is added alongside any
        // others rather than replacing them.
        operationProcessorBinder.addBinding().to(PropertyChangeProcessor.class);
        bind(PropertyChangeService.class).to(DefaultPropertyChangeService.class);
        bind(PropertyCreateService.class).to(DefaultPropertyCreateService.class);

        Multibinder<ActionHandler> actionHandlerMultibinder = Multibinder.newSetBinder(binder(), ActionHandler.class);
        // Handler for requests to create a node from the property view, added to the action
        // handler set.
        actionHandlerMultibinder.addBinding().to(RequestCreatingNodeActionHandler.class);


    }
}
