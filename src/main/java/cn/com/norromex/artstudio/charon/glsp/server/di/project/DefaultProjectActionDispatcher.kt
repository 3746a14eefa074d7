/*
 * Routes action messages and single actions from project level to the diagram sessions held by the
 * session manager. Broadcast hands one message to every open session, while the other calls
 * resolve one session from a session id, or from the message's client id, and do nothing when no
 * such session exists.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.getSessionId
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSessionManager

import jakarta.inject.Inject

import kotlin.jvm.optionals.getOrNull

class DefaultProjectActionDispatcher
@Inject
constructor(private val diagramSessionManager: DiagramSessionManager) : ProjectActionDispatcher {
    override fun broadcast(actionMessage: ActionMessage) {
        diagramSessionManager.diagramSessions.forEach { it.process(actionMessage) }
    }

    override fun unicast(actionMessage: ActionMessage) {
        // The session id is derived from the client id, so a message whose client has no open
        // session is dropped silently.
        val sessionId = actionMessage.clientId.getSessionId()
        val action = actionMessage.action
        unicast(sessionId, action)
    }

    override fun unicast(
        sessionId: String,
        action: Action,
    ) {
        diagramSessionManager.getDiagramSession(sessionId).getOrNull()?.dispatch(action)
    }

    override fun unicastAll(
        sessionId: String,
        actions: List<Action>,
    ) {
        diagramSessionManager.getDiagramSession(sessionId).getOrNull()?.dispatchAll(actions)
    }

    override fun process(actionMessage: ActionMessage) {
        val sessionId = actionMessage.clientId.getSessionId()
        diagramSessionManager.getDiagramSession(sessionId).getOrNull()?.process(actionMessage)
    }

    override fun processAll(actionMessages: List<ActionMessage>) {
        // Messages are handled one at a time in list order, each routed to its own session.
        actionMessages.forEach { process(it) }
    }
}
