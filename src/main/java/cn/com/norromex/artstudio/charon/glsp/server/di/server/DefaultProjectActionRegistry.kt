/*
 * Keeps extra action classes keyed by string in the map inherited from MapRegistry, exposing that
 * map and adding entries in bulk.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.server

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapRegistry

/**
 * <p>
 * 触发请求服务端与客户端动作的额外扩展动作的注册器
 * </p>
 *
 **/
class DefaultProjectActionRegistry : MapRegistry<String, Class<out Action>>(), ProjectActionRegistry {
    override fun actions(): Map<String, Class<out Action>> = elements

    override fun registerAll(elements: Map<String, Class<out Action>>) {
        // putAll replaces any existing entry that has the same key.
        this.elements.putAll(elements)
    }
}
