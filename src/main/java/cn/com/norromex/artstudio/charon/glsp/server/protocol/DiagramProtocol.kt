package cn.com.norromex.artstudio.charon.glsp.server.protocol

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramResult
import java.util.concurrent.CompletableFuture

/**
 * A [DiagramProtocol] is responsible for processing the actions happened on a [DiagramSession]
 */
interface DiagramProtocol : Protocol {

    /**
     * Dispatch specified [action] on the [DiagramSession] with specified [sessionId]
     */
    fun dispatch(sessionId: String, action: Action)

    /**
     * Dispatch specified [actions] on the [DiagramSession] with specified [sessionId]
     */
    fun dispatch(sessionId: String, actions: List<Action>)

    /**
     * Initialize the diagram session and return its initialization result
     */
    fun initializeDiagramSession(): CompletableFuture<InitializeDiagramResult>

    /**
     * Let the client process the [actionMessage]
     */
    fun clientProcess(actionMessage: ActionMessage)
}
