/*
 * Guice module that the ExtensionModule annotation ties to the "tree-view" target, wiring property
 * viewing and editing for the tree view. configure installs the property-change strategy module,
 * then registers each provider instance twice: once under its own interface and once in the
 * ContextActionsProvider set, so both lookups reach the same object. It also adds the tree-view
 * change processor and the node-creation action handler to multibound sets, and picks the property
 * change and create service implementations.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.treeview

import cn.com.norromex.artstudio.charon.diagram.api.annotation.ExtensionModule
import cn.com.norromex.artstudio.charon.diagram.api.service.OperationProcessor
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.PropertyChangeService
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.PropertyCreateService
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.PropertyChangeStrategyModule
import cn.com.norromex.artstudio.charon.plugin.extension.treeview.processor.TreeViewPropertyChangeProcessor
import cn.com.norromex.artstudio.charon.plugin.extension.treeview.service.TreeViewPropertyChangeService
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.DefaultPropertiesItemProvider
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.DefaultPropertySettableTreeProvider
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.PropertiesItemProvider
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.PropertySettableTreeProvider
import cn.com.norromex.artstudio.charon.plugin.properties.handler.RequestCreatingNodeActionHandler
import com.google.inject.AbstractModule
import com.google.inject.multibindings.Multibinder

@ExtensionModule(target = ["tree-view"])
class TreeViewPropertyViewModule : AbstractModule() {
    override fun configure() {
        install(PropertyChangeStrategyModule())
        // 注册模型上下文数据提供者
        val propertiesItemProvider = DefaultPropertiesItemProvider()
        // The providers are built by hand rather than bound to classes because the same instance
        // must appear under both the provider interface and the context-actions set; unscoped
        // class bindings would let Guice create a separate object for each key.
        val settableTreeProvider = DefaultPropertySettableTreeProvider()
        bind(PropertiesItemProvider::class.java).toInstance(propertiesItemProvider)
        bind(PropertySettableTreeProvider::class.java).toInstance(settableTreeProvider)

        // 注册上下文菜单监听器
        val contextActionProviderBinder = Multibinder.newSetBinder(binder(), ContextActionsProvider::class.java)
        contextActionProviderBinder.addBinding().toInstance(propertiesItemProvider)
        contextActionProviderBinder.addBinding().toInstance(settableTreeProvider)

        // Multibinder adds to a set that other modules can also contribute to, so this processor
        // joins any other registered OperationProcessor rather than replacing it.
        val processorBinder = Multibinder.newSetBinder(binder(), OperationProcessor::class.java)
        processorBinder.addBinding().to(TreeViewPropertyChangeProcessor::class.java)

        bind(PropertyChangeService::class.java).to(DefaultPropertyChangeService::class.java)
        bind(PropertyCreateService::class.java).to(TreeViewPropertyChangeService::class.java)
        val actionBinder = Multibinder.newSetBinder(binder(), ActionHandler::class.java)
        actionBinder.addBinding().to(RequestCreatingNodeActionHandler::class.java)
    }
}
