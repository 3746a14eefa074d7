/*
 * Adds ServiceCreateOperationHandler to the Guice multibinding of operation handlers, for the
 * class, activity and package diagram targets named in the annotation.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diargam

import cn.com.norromex.artstudio.charon.diagram.api.annotation.ExtensionModule
import cn.com.norromex.artstudio.charon.glsp.server.di.GLSPModule
import cn.com.norromex.artstudio.charon.glsp.server.di.MultiBinding
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler
import cn.com.norromex.artstudio.charon.plugin.handler.ServiceCreateOperationHandler

import com.google.inject.TypeLiteral

@ExtensionModule(target = ["class-diagram", "activity-diagram", "package-diagram"])
class ArtStudioPluginModule : GLSPModule() {
    override fun configureBase() {
        // The anonymous TypeLiteral subclass keeps the generic type OperationHandler<*>, which a
        // plain Class object cannot carry.
        MultiBinding.create(object : TypeLiteral<OperationHandler<*>>() {}).apply {
            add(ServiceCreateOperationHandler::class.java)
        }.applyBinding(binder())
    }
}
