/*
 * Adapts the injected Jetty Server to LifeCycle by forwarding start, stop and each state query
 * directly to it. Listener add and remove forward non-null listeners to the server and return
 * false for null without calling it.
 */
package cn.com.norromex.artstudio.parrot.di.server

import com.google.inject.Inject
import java.util.EventListener
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.util.component.LifeCycle

/**
 * Exposes the lifecycle of the Jetty [Server].
 */
class ServerBootstrap @Inject constructor(
    private val server: Server
) : LifeCycle {

    override fun start() {
        // Any exception from Jetty's start or stop reaches the caller unchanged.
        server.start()
    }

    override fun stop() {
        server.stop()
    }

    override fun isRunning() = server.isRunning
    override fun isStarted() = server.isStarted
    override fun isStarting() = server.isStarting
    override fun isStopping() = server.isStopping
    override fun isStopped() = server.isStopped
    override fun isFailed() = server.isFailed

    override fun addEventListener(listener: EventListener?): Boolean {
        return listener?.let(server::addEventListener) ?: false
    }

    override fun removeEventListener(listener: EventListener?): Boolean {
        return listener?.let(server::removeEventListener) ?: false
    }
}
