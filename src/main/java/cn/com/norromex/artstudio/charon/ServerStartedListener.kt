package cn.com.norromex.artstudio.charon

import cn.com.norromex.artstudio.charon.glsp.server.launcher.LifeCycleOrderListener
import cn.com.norromex.artstudio.charon.glsp.server.websocket.GLSPServerEndpoint
import jakarta.websocket.server.ServerEndpointConfig
import org.eclipse.jetty.util.component.LifeCycle

/**
 * Server started listener for Charon integration
 *
 * This listener hooks into Charon's endpoint initialization.
 */
class ServerStartedListener(
    private val configurator: ServerEndpointConfig.Configurator
) : LifeCycleOrderListener {

    /**
     * Order 10, higher than CharonStartupTrigger's 0.
     */
    override val order: Int
        get() = 10

    /**
     * The returned instance is discarded; only the creation matters.
     */
    override fun lifeCycleStarted(event: LifeCycle) {

        // Trigger creation of the GLSP endpoint instance
        configurator.getEndpointInstance(GLSPServerEndpoint::class.java)
    }
}
