/*
 * Starts a Jetty server with a single websocket endpoint at /endpointPath, whose instances come
 * from the Guice injector through a shared configurator. Listeners loaded from the factories file
 * get that configurator as a constructor argument, are sorted by order and are added to the server
 * before it starts. Call start once, then shutdown; shutdown does nothing if start never ran.
 */
package cn.com.norromex.artstudio.charon.glsp.server.websocket

import cn.com.norromex.artstudio.charon.glsp.server.launcher.LifeCycleOrderListener
import cn.com.norromex.artstudio.charon.glsp.server.utils.FactoriesLoader
import com.google.inject.Injector
import jakarta.websocket.server.ServerEndpointConfig
import java.net.InetSocketAddress
import org.apache.logging.log4j.Level
import org.eclipse.jetty.ee10.servlet.ServletContextHandler
import org.eclipse.jetty.ee10.websocket.jakarta.server.config.JakartaWebSocketServletContainerInitializer
import org.eclipse.jetty.server.Server
import org.slf4j.LoggerFactory
import org.springframework.core.io.support.SpringFactoriesLoader

/**
 * Serves the GLSP websocket endpoint on Jetty. Endpoints are created by the given injector. The
 * life cycle listeners listed in the factories file get the endpoint configurator and are called
 * in ascending order; start returns once the server runs.
 */
open class WebsocketServerLauncher(
    protected val injector: Injector,
    protected val endpointPath: String,
    protected val logLevel: Level,
) {
    protected var server: Server? = null

    /**
     * Every connection's endpoint instance is obtained from the injector here.
     */
    protected val configurator = object : ServerEndpointConfig.Configurator() {
        override fun <T : Any?> getEndpointInstance(endpointClass: Class<T>): T = injector.getInstance(endpointClass)
    }

    open fun start(host: String, port: Int) {
        val server = Server(InetSocketAddress(host, port))
        val context = ServletContextHandler(ServletContextHandler.SESSIONS)
        context.contextPath = "/"
        JakartaWebSocketServletContainerInitializer.configure(context) { _, container ->
            container.defaultMaxSessionIdleTimeout = 0
            container.addEndpoint(
                ServerEndpointConfig.Builder.create(GLSPServerEndpoint::class.java, "/$endpointPath")
                    .configurator(configurator)
                    .build()
            )
        }
        server.handler = context
        // Listeners are added in ascending order, e.g. orders 10, -5, 3 are added as -5, 3, 10.
        FactoriesLoader.forDefaultResourceLocation()
            .load(
                LifeCycleOrderListener::class.java,
                SpringFactoriesLoader.ArgumentResolver.of(ServerEndpointConfig.Configurator::class.java, configurator),
            )
            .sortedBy { it.order }
            .forEach { server.addEventListener(it) }
        // Stored before start, so shutdown can still stop a server whose start threw.
        this.server = server
        server.start()
        LOGGER.info("GLSP server started on ws://{}:{}/{} (log level {})", host, port, endpointPath, logLevel)
    }

    open fun shutdown() {
        server?.stop()
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(WebsocketServerLauncher::class.java)
    }
}
