package cn.com.norromex.artstudio.parrot.di.server

import com.google.inject.Inject
import com.google.inject.Provider
import com.google.inject.name.Named
import jakarta.websocket.server.ServerEndpointConfig
import java.net.InetSocketAddress
import org.eclipse.jetty.ee10.servlet.ServletContextHandler
import org.eclipse.jetty.ee10.servlet.ServletHolder
import org.eclipse.jetty.ee10.websocket.jakarta.server.config.JakartaWebSocketServletContainerInitializer
import org.eclipse.jetty.server.Server

/**
 * Provides a configured Jetty [Server] with WebSocket endpoint
 * and Swagger endpoint docs page.
 */
class ServerProvider @Inject constructor(
    @Named("lsp.hostname") var hostname: String,
    @Named("lsp.port") var port: Int,
    @Named("lsp.endpointPath") var endpointPath: String,
    val parrotConfigurator: ParrotConfigurator
) : Provider<Server> {
    /**
     * Each call builds a new Server that is not started.
     */
    override fun get(): Server {
        val server = Server(InetSocketAddress(hostname, port))

        // Swagger is served under the context path, e.g. endpointPath "/lsp" gives "/lsp/swagger".
        // Idle WebSocket sessions close after 86,400,000 ms (24 hours).
        val webAppContext = ServletContextHandler(ServletContextHandler.SESSIONS).apply {
            // Set the path of current context
            contextPath = endpointPath
            // Endpoint documentation page
            val swaggerServlet = SwaggerDocsServlet()
            // Both mappings wrap the same servlet instance, so the page and its subpaths share its
            // state.
            addServlet(ServletHolder(swaggerServlet), "/swagger")
            addServlet(ServletHolder(swaggerServlet), "/swagger/*")
            // Setup the WebSocket container
            JakartaWebSocketServletContainerInitializer.configure(this) { _, wsContainer ->
                // Custom endpoint configuration with Configurator
                val endpointConfig = ServerEndpointConfig.Builder.create(ParrotEndpoint::class.java, endpointPath)
                    .configurator(parrotConfigurator)
                    .build()
                // Set the max idle timeout
                wsContainer.defaultMaxSessionIdleTimeout = 86_400_000
                // Apply the server config
                wsContainer.addEndpoint(endpointConfig)
            }
        }

        // This context is the server's only handler.
        server.handler = webAppContext

        return server
    }
}
