package cn.com.norromex.artstudio.charon.glsp.server.actions

import cn.com.norromex.artstudio.charon.glsp.server.registry.Registry

/**
 * The action classes a diagram session handles on the server, by their kind.
 */
interface ActionRegistry : Registry<String, Class<out Action>> {
    /**
     * The handled kinds, by diagram type.
     */
    fun getHandledActionKinds(): Map<String, List<String>>

    fun getAllAsMap(): Map<String, Class<out Action>>
}
