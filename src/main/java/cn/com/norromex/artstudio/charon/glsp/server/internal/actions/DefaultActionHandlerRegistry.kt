/*
 * Builds a multi-valued map from action class to handlers: each injected handler is registered
 * under each class its handledActionTypes lists.
 */
package cn.com.norromex.artstudio.charon.glsp.server.internal.actions

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandlerRegistry
import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapMultiRegistry
import com.google.inject.Inject

/**
 * Registers every bound action handler under each action class it handles.
 */
open class DefaultActionHandlerRegistry @Inject constructor(handlers: @JvmSuppressWildcards Set<ActionHandler>) :
    MapMultiRegistry<Class<out Action>, ActionHandler>(), ActionHandlerRegistry {
    init {
        // Registration runs in the initializer, so the registry is filled as soon as injection has
        // built it.
        handlers.forEach { handler -> handler.handledActionTypes.forEach { register(it, handler) } }
    }
}
