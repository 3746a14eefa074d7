package cn.com.norromex.artstudio.charon.glsp.server.actions

import cn.com.norromex.artstudio.charon.glsp.server.registry.MultiRegistry

/**
 * The action handlers of a diagram session, by the action class they handle.
 */
interface ActionHandlerRegistry : MultiRegistry<Class<out Action>, ActionHandler> {
    /**
     * All handlers that handle the action, highest priority first.
     */
    fun get(action: Action): List<ActionHandler> =
        getAll().distinct().filter { it.handles(action) }.sortedByDescending { it.priority }
}
