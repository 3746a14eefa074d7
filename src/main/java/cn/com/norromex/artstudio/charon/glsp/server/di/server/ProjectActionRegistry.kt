/*
 * Declares a registry of action classes keyed by string, adding a view of all entries and a bulk
 * registration.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.server

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.registry.Registry

/**
 * <p>
 * 触发请求服务端与客户端动作的额外扩展动作的注册器
 * </p>
 *
 **/
interface ProjectActionRegistry : Registry<String, Class<out Action>> {
    fun actions(): Map<String, Class<out Action>>
    fun registerAll(elements: Map<String, Class<out Action>>)
}
