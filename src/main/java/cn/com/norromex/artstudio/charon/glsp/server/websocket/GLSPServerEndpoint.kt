package cn.com.norromex.artstudio.charon.glsp.server.websocket

import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPClient
import cn.com.norromex.artstudio.charon.glsp.server.protocol.DefaultGLSPServer
import com.google.inject.Inject
import jakarta.websocket.CloseReason
import jakarta.websocket.EndpointConfig
import jakarta.websocket.Session
import java.net.InetSocketAddress
import java.net.URI
import org.eclipse.lsp4j.jsonrpc.Launcher
import org.eclipse.lsp4j.jsonrpc.MessageConsumer
import org.eclipse.lsp4j.jsonrpc.json.MessageJsonHandler
import org.eclipse.lsp4j.jsonrpc.services.ServiceEndpoints
import org.eclipse.lsp4j.websocket.jakarta.WebSocketEndpoint
import org.eclipse.lsp4j.websocket.jakarta.WebSocketMessageConsumer
import org.slf4j.LoggerFactory

/**
 * One GLSP client connection: JSON-RPC over the websocket between the client and a GLSP server
 * made for this connection. The server is registered under the websocket session id, which the
 * diagram sessions use to find it.
 */
open class GLSPServerEndpoint @Inject constructor(
    protected val glspServer: DefaultGLSPServer,
    protected val gsonConfigurator: ServerGsonConfigurator,
) : WebSocketEndpoint<GLSPClient>() {

    protected var session: Session? = null

    override fun onOpen(session: Session, config: EndpointConfig) {
        this.session = session
        session.maxTextMessageBufferSize = MAX_TEXT_MESSAGE_BUFFER_SIZE
        ServerManager.connectionRegistry.register(session.id, glspServer)
        super.onOpen(session, config)
    }

    override fun configure(builder: Launcher.Builder<GLSPClient>) {
        builder.setLocalService(glspServer)
        builder.setRemoteInterface(GLSPClient::class.java)
        builder.configureGson { gsonConfigurator.configureGsonBuilder(it) }
        // lsp4j's asynchronous sender can send null when two threads send at once; messages to the
        // client go out one at a time, each sent whole before the next.
        val json = MessageJsonHandler(ServiceEndpoints.getSupportedMethods(GLSPClient::class.java)) {
            gsonConfigurator.configureGsonBuilder(it)
        }
        builder.wrapMessages { consumer ->
            if (consumer !is WebSocketMessageConsumer) consumer
            else MessageConsumer { synchronized(consumer) { consumer.session.basicRemote.sendText(json.serialize(it)) } }
        }
    }

    override fun connect(localServices: Collection<Any>, remoteProxy: GLSPClient) {
        glspServer.connect(remoteProxy, remoteUri())
    }

    /**
     * The client's address (from the session's user properties) on the request URI.
     */
    protected open fun remoteUri(): URI {
        val request = session?.requestURI ?: URI.create("ws://localhost/")
        val remote = session?.userProperties?.get("jakarta.websocket.endpoint.remoteAddress") as? InetSocketAddress
        val host = remote?.hostString ?: request.host ?: "localhost"
        val port = remote?.port ?: request.port
        return URI(request.scheme ?: "ws", null, host, port, request.path, request.query, null)
    }

    override fun onClose(session: Session, closeReason: CloseReason) {
        try {
            glspServer.shutdown()
        } finally {
            ServerManager.connectionRegistry.deregister(session.id)
            super.onClose(session, closeReason)
        }
    }

    override fun onError(session: Session, thr: Throwable) {
        LOGGER.error("Websocket error on session {}", session.id, thr)
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(GLSPServerEndpoint::class.java)
        const val MAX_TEXT_MESSAGE_BUFFER_SIZE = 8388608
    }
}
