/*
 * Attaches each incoming WebSocket connection to the ConnectSession for its project and runs an
 * LSP4J language server over it. onOpen reads the projectId query parameter and gets or creates
 * the shared session together with its interpreter injector. It then builds a new LSP injector for
 * this connection, registers it, wires the launcher and hands the client proxy to the server.
 * onClose runs the stored teardown at most once.
 */
package cn.com.norromex.artstudio.parrot.di.server

import cn.com.norromex.artstudio.parrot.di.interpreter.InterpreterModule
import cn.com.norromex.artstudio.parrot.di.lsp.LspModule
import cn.com.norromex.artstudio.parrot.lsp.DefaultLanguageServer
import com.google.inject.Guice
import jakarta.websocket.CloseReason
import jakarta.websocket.EndpointConfig
import jakarta.websocket.Session
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Function
import org.eclipse.lsp4j.jsonrpc.Launcher
import org.eclipse.lsp4j.jsonrpc.MessageConsumer
import org.eclipse.lsp4j.jsonrpc.messages.ResponseError
import org.eclipse.lsp4j.services.LanguageClient
import org.eclipse.lsp4j.services.LanguageServer
import org.eclipse.lsp4j.websocket.jakarta.WebSocketEndpoint
import org.eclipse.lsp4j.websocket.jakarta.WebSocketLauncherBuilder

/**
 * Parrot 服务 EndPoint。
 */
class ParrotEndpoint : WebSocketEndpoint<LanguageClient>() {

    /**
     * Ensures closeSession runs the teardown at most once for this endpoint instance.
     */
    private val closed = AtomicBoolean(false)
    /**
     * Assigned only after registration succeeds; if onOpen throws earlier it stays null and
     * closeSession does nothing.
     */
    private var closeConnection: (() -> Unit)? = null

    /**
     * 留空，实际配置在带 server 参数的 configure 中完成。
     */
    override fun configure(builder: Launcher.Builder<LanguageClient>) = Unit

    /**
     * 用于确认入站和出站信息的 setup 包装器。
     */
    fun messageWrapper(): Function<MessageConsumer, MessageConsumer> = Function.identity()

    override fun onOpen(session: Session, config: EndpointConfig) {
        // 构建 InterpreterInjector 对象
        val projectId = session.requestParameterMap.getValue(queryKeyProjectId).firstOrNull()
            ?: throw IllegalArgumentException("Project not found")
        // Locking the map makes the lookup-and-create atomic, so concurrent first connections to
        // one project share one session, and its interpreter injector is set before any other
        // thread can see it.
        val connectSession = synchronized(ServerManager.connectMap) {
            ServerManager.connectMap.getOrPut(projectId) {
                ConnectSession(projectId, mutableListOf()).also {
                    val interpreterInjector = Guice.createInjector(InterpreterModule(it))
                    it.interpreterInjector = interpreterInjector
                }
            }
        }

        // 构建 LspInjector 对象
        val lspInjector = Guice.createInjector(LspModule(connectSession.interpreterInjector, connectSession))
        val languageServer = lspInjector.getInstance(LanguageServer::class.java)
        // The isClosed check and the add happen under the monitor that ConnectSession.close uses,
        // so the injector either lands in close's snapshot or is rejected here.
        val registered = synchronized(connectSession.lspInjectors) {
            if (connectSession.isClosed()) {
                false
            } else {
                connectSession.lspInjectors.add(lspInjector)
                true
            }
        }
        // A rejected connection shuts down the server it just created before throwing, so that
        // server is not left running.
        if (!registered) {
            languageServer.shutdown().join()
            throw IllegalStateException("ConnectSession is closed: $projectId")
        }
        // Detaches the client, shuts the server down and, through finally, unregisters the
        // injector even if shutdown throws.
        closeConnection = {
            try {
                (languageServer as? DefaultLanguageServer)?.connect(null)
                languageServer.shutdown().join()
            } finally {
                synchronized(connectSession.lspInjectors) {
                    connectSession.lspInjectors.remove(lspInjector)
                }
            }
        }

        // 设置 LSP 4J Builder
        session.setMaxTextMessageBufferSize(8 * 1024 * 1024)
        val builder = WebSocketLauncherBuilder<LanguageClient>().apply { setSession(session) }
        // Uses the two-argument overload; the one-argument configure is left empty.
        configure(builder, languageServer)
        val launcher = builder.create()
        val localServices = builder.localServices
        val remoteProxy = launcher.remoteProxy as LanguageClient
        connect(localServices, remoteProxy, languageServer)
    }

    /**
     * 为 [builder] 设置本地服务 [server]、远端接口、消息包装器与异常处理。
     */
    fun configure(builder: Launcher.Builder<LanguageClient>, server: LanguageServer) {
        // Every exception thrown while handling a message becomes a ResponseError with code 1 and
        // the exception's localized message.
        builder.setLocalService(server)
            .setRemoteInterface(LanguageClient::class.java)
            .wrapMessages(messageWrapper())
            .setExceptionHandler { ResponseError(1, it.localizedMessage, null) }
    }

    override fun onClose(session: Session, closeReason: CloseReason) {
        closeSession()
    }

    private fun closeSession() {
        if (!closed.compareAndSet(false, true)) return
        closeConnection?.invoke()
    }

    /**
     * Only a DefaultLanguageServer receives the client proxy; other LanguageServer types are left
     * unconnected.
     */
    fun connect(
        localServices: Collection<*>,
        remoteProxy: LanguageClient,
        server: LanguageServer
    ) {
        // 注册 client
        (server as? DefaultLanguageServer)?.connect(remoteProxy)
    }
}
