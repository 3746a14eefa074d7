/*
 * Builds the actions that refresh one diagram in every session open on it, with each action
 * wrapped in a WrapperAction that names its session. For the model explorer, each session submits
 * its own model under its stored display options, and each model root is copied per action. For
 * every other diagram, the first session's actions are reused for all sessions.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.session

import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsContext
import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsStore
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.ext.handler.action.WrapperAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestBoundsAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.SetModelAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.UpdateModelAction
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession
import jakarta.inject.Inject
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil

class DiagramRefreshActionFactory @Inject constructor(
    private val projectSession: ProjectSession,
    private val treeDisplayOptionsStore: TreeDisplayOptionsStore
) {
    fun create(diagramId: String): List<Action> {
        val sessions = projectSession.getDiagramSessions(diagramId)
        // If no session shows this diagram, nothing is submitted and no actions are returned.
        if (sessions.isEmpty()) {
            return emptyList()
        }

        // The model explorer is rendered per session with that session's display options
        if (diagramId == "default-model-explorer") {
            return sessions.flatMap { session ->
                val displayOptions = treeDisplayOptionsStore.get(session.sessionId)
                TreeDisplayOptionsContext.withOptions(displayOptions) {
                    session.submitModel().map { action ->
                        wrapSnapshot(diagramId, session.sessionId, action)
                    }
                }
            }
        }

        // Only the first session builds the model here. For example, with three sessions and two
        // actions, the result holds six wrappers that point at the same two payload objects.
        val baseActions = sessions.first().submitModel()
        return sessions.flatMap { session ->
            baseActions.map { action ->
                val payload = if (action is WrapperAction) action.action else action
                WrapperAction(diagramId, session.sessionId, payload)
            }
        }
    }

    /**
     * This unwraps the action as well, then replaces its payload with a snapshot before wrapping
     * it for the given session.
     */
    internal fun wrapSnapshot(diagramId: String, sessionId: String, action: Action): Action {
        val payload = if (action is WrapperAction) action.action else action
        return WrapperAction(diagramId, sessionId, snapshotPayload(payload))
    }

    // Copies the model root so the action does not share it with other sessions
    private fun snapshotPayload(payload: Action): Action {
        // Only update, set and request-bounds actions carry a root that gets copied. Every other
        // action is passed through as the same object.
        return when (payload) {
            is UpdateModelAction -> UpdateModelAction(
                EcoreUtil.copy(payload.newRoot as EObject) as GModelRoot,
                payload.isAnimate
            )
            is SetModelAction -> SetModelAction(
                EcoreUtil.copy(payload.newRoot as EObject) as GModelRoot
            ).also {
                // The copy keeps the original action's responseId.
                it.responseId = payload.responseId
            }
            is RequestBoundsAction -> RequestBoundsAction(
                EcoreUtil.copy(payload.newRoot as EObject) as GModelRoot
            )
            else -> payload
        }
    }
}
