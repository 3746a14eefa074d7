/*
 * Stores GLSP servers under string keys and adds a reverse lookup from a server instance back to
 * its key.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di

import cn.com.norromex.artstudio.charon.glsp.server.di.server.ConnectionRegistry
import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapRegistry
import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPServer

/**
 * 连接注册类
 */
class DefaultConnectionRegistry : MapRegistry<String, GLSPServer>(), ConnectionRegistry {
    override fun register(key: String, instance: GLSPServer): Boolean = super.register(key, instance)

    /**
     * Scans all entries comparing by reference (===), so an equal but distinct object is not
     * found; returns the first matching key in iteration order, or null.
     */
    override fun get(value: GLSPServer): String? {
        elements.forEach { (id, server) ->
            if (server === value) {
                return id
            }
        }
        return null
    }
}
