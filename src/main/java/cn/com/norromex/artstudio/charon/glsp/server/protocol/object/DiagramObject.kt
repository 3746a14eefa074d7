/*
 * Serves a single diagram session through the diagram protocol, delegating every ActionDispatcher
 * call to the session's dispatcher or to one passed in. Incoming messages go through process,
 * which marks the action as received from the client and then dispatches it. A failure, whether
 * thrown synchronously or completing the returned future exceptionally, reaches one handler that
 * logs it and reports it to the client. Session-targeted dispatch runs locally when the id is this
 * session's own and otherwise goes to the project session.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol.`object`

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage
import cn.com.norromex.artstudio.charon.glsp.server.actions.ShowToastMessageAction
import cn.com.norromex.artstudio.charon.glsp.server.protocol.DiagramProtocol
import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPClient
import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPServer
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramResult
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSession
import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException
import cn.com.norromex.artstudio.charon.glsp.server.utils.MessageActionUtil
import java.util.concurrent.CompletableFuture
import java.util.function.Function
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DiagramObject @JvmOverloads constructor(
    val session: DiagramSession, val glspServer: GLSPServer,
    val actionDispatcher: ActionDispatcher = session.getActionDispatcher(),
) : DiagramProtocol, ActionDispatcher by actionDispatcher {

    /**
     * The client is fetched once at construction and shared by clientProcess and the error
     * handler.
     */
    private val client: GLSPClient = glspServer.getClient()

    override fun process(actionMessage: ActionMessage) {
        val action = actionMessage.action
        val clientId = actionMessage.clientId
        // Returning null lets the future derived by exceptionally complete normally once the error
        // has been reported.
        val errorHandler = Function<Throwable, Void?> { ex ->
            if (ex is GLSPServerException) {
                LOGGER.error("caught buz exception : {}", ex.message, ex)
                // A GLSPServerException also produces a toast through this object's dispatcher. It
                // then falls through to the generic path, so the client gets both the toast and
                // the error message.
                this.dispatch(ShowToastMessageAction(ex.message ?: "wrong operation", clientId!!))
            }
            val errorMsg = "Could not process message:$actionMessage"
            LOGGER.error("[ERROR] $errorMsg", ex)
            // Sending can fail if the connection is gone. That failure is logged as a warning so
            // the handler itself does not throw.
            try {
                val errorMessageAction = MessageActionUtil.error("[GLSP-Server] $errorMsg", ex)
                client.process(ActionMessage(clientId, errorMessageAction))
            } catch (clientEx: Exception) {
                // 客户端连接可能已关闭，忽略发送错误响应的失败
                LOGGER.warn("Failed to send error response to client, connection may be closed", clientEx)
            }
            null
        }

        try {
            // The flag is set before dispatch so that downstream handling can see the action came
            // from the client.
            action.receivedFromClient = true
            dispatch(action)
                .exceptionally(errorHandler)
        } catch (e: RuntimeException) {
            // A RuntimeException thrown before any future is returned takes the same error path.
            // Other throwables propagate.
            errorHandler.apply(e)
        }
    }

    override fun processAll(actionMessages: List<ActionMessage>) {
        // Messages run in list order. A RuntimeException in one is handled inside process, so
        // later messages are still processed.
        actionMessages.forEach(this::process)
    }

    override fun dispatch(sessionId: String, action: Action) {
        // If sessionId equals session.sessionId, the action dispatches locally. Any other id, even
        // one with no session, is handed to the project session's unicast.
        if (sessionId == session.sessionId) {
            this.dispatch(action)
        } else {
            session.projectSession.unicast(sessionId, action)
        }
    }

    override fun dispatch(sessionId: String, actions: List<Action>) {
        if (sessionId == session.sessionId) {
            // The same routing rule applies to lists, using dispatchAll locally or unicastAll.
            this.dispatchAll(actions)
        } else {
            session.projectSession.unicastAll(sessionId, actions)
        }

    }

    override fun initializeDiagramSession(): CompletableFuture<InitializeDiagramResult> {
        val result = InitializeDiagramResult()
        // The result is completed immediately and carries the server actions registered for this
        // session's diagram type.
        result.addServerActions(session.diagramType, session.serverActions)
        return CompletableFuture.completedFuture(result)
    }

    override fun clientProcess(actionMessage: ActionMessage) {
        // The message is sent straight to the client without going through the action dispatcher.
        client.process(actionMessage)
    }

    companion object {
        val LOGGER: Logger = LoggerFactory.getLogger(DiagramObject::class.java)
    }

}
