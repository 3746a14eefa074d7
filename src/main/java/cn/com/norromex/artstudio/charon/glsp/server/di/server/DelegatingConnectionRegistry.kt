/*
 * Stands in for the process-wide connection registry. Every call is forwarded to the single
 * registered delegate, and any call made before registration throws IllegalStateException from
 * requireDelegate.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.server

import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPServer

import java.util.Optional

class DelegatingConnectionRegistry : SingleRegistrationDelegate<ConnectionRegistry>("connection"),
    ConnectionRegistry {
    private val obj = Any()
    override fun register(key: String?, element: GLSPServer?): Boolean {
        return requireDelegate().register(key, element)
    }

    override fun deregister(key: String?): Boolean {
        return requireDelegate().deregister(key)
    }

    override fun hasKey(key: String?): Boolean {
        return requireDelegate().hasKey(key)
    }

    override fun get(key: String?): Optional<GLSPServer> {
        // Only this lookup is serialized on the private lock object; the other methods forward
        // without synchronization.
        synchronized(obj) {
            return requireDelegate().get(key)
        }
    }

    override fun getAll(): Set<GLSPServer> {
        return requireDelegate().getAll()
    }

    override fun keys(): Set<String> {
        return requireDelegate().keys()
    }

    override fun get(value: GLSPServer): String? {
        return requireDelegate().get(value)
    }
}
