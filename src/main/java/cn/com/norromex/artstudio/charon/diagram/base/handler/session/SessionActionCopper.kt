/*
 * Fans a list of actions out to every session viewing a diagram. Each action is rewrapped for each
 * session, and the payloads are shared, not copied.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.session

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.ext.handler.action.WrapperAction
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession
import jakarta.inject.Inject

class SessionActionCopper @Inject constructor(
    private val projectSession: ProjectSession
) {
    fun copy(diagramId: String, actions: List<Action>): List<Action> {
        val sessions = projectSession.getDiagramSessions(diagramId)
        if (sessions.isEmpty()) {
            return emptyList()
        }

        return sessions.flatMap { session ->
            actions.map { action ->
                val payload = if (action is WrapperAction) action.action else action
                WrapperAction(diagramId, session.sessionId, payload)
            }
        }
    }
}
