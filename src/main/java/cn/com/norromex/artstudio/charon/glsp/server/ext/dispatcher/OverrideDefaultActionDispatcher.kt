/*
 * Dispatches actions for one diagram session and sends handler responses where they belong. Before
 * lookup, a WrapperAction is unwrapped to its inner action. Each handler's responses are then
 * either dispatched in this session or passed to the project dispatcher for another session.
 * runAction collects the futures of every local dispatch, and after a model update or set it also
 * adds the post-update dispatch. The injected sessionId decides which wrapped responses stay
 * local, so injection must be done before runAction runs.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.dispatcher

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.ResponseAction
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.SessionId
import cn.com.norromex.artstudio.charon.glsp.server.di.project.ProjectActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.ext.handler.action.WrapperAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.SetModelAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.UpdateModelAction
import cn.com.norromex.artstudio.charon.glsp.server.internal.actions.DefaultActionDispatcher
import com.google.inject.Inject
import java.util.concurrent.CompletableFuture
import java.util.stream.Collectors

class OverrideDefaultActionDispatcher : DefaultActionDispatcher() {
    @Inject
    @SessionId
    lateinit var sessionId: String

    @Inject
    @DiagramId
    lateinit var diagramId: String

    @Inject
    lateinit var projectActionDispatcher: ProjectActionDispatcher

    /**
     * Throws IllegalArgumentException when neither the client forwarder nor any registered handler
     * takes the action. Otherwise it returns the futures from each local dispatchAll call, plus
     * the post-update future for model actions.
     */
    override fun runAction(paramAction: Action): List<CompletableFuture<Void>> {
        val action: Action
        // Only the inner action is forwarded and handled, so the wrapper's diagramId and sessionId
        // play no part from here on.
        if (paramAction is WrapperAction) {
            action = paramAction.action
        } else {
            action = paramAction
        }

        val handledOnClient: Boolean = clientActionForwarder.handle(action)
        val actionHandlers: List<ActionHandler> = actionHandlerRegistry.get(action)
        if (!handledOnClient && actionHandlers.isEmpty()) {
            throw IllegalArgumentException("No handler registered for action: $action")
        }

        val results = ArrayList<CompletableFuture<Void>>()
        for (actionHandler in actionHandlers) {
            val responses =
                actionHandler.execute(action).stream().map { response -> ResponseAction.respond(action, response) }
                    .collect(Collectors.toList())

            if (responses.isNotEmpty()) {
                // Wrapped responses for other sessions are forwarded, the rest is dispatched locally
                val localActions = ArrayList<Action>()
                for (responseAction in responses) {
                    if (responseAction is WrapperAction) {
                        // Example: with sessionId "a", a wrapped response for "a" is dispatched
                        // locally, while one for "b" goes to projectActionDispatcher.unicast and
                        // adds no future to results.
                        if (responseAction.sessionId == sessionId) {
                            localActions.add(responseAction.action)
                        } else {
                            projectActionDispatcher.unicast(responseAction.sessionId, responseAction.action)
                        }
                    } else {
                        localActions.add(responseAction)
                    }
                }

                if (localActions.isNotEmpty()) {
                    results.addAll(dispatchAll(localActions))
                }
            } else {
                results.addAll(dispatchAll(responses))
            }
        }

        // This runs once per call, only for model-changing actions, and after every handler's
        // responses have been dispatched.
        if (action is UpdateModelAction || action is SetModelAction) {
            val future = dispatchPostUpdateQueue()
            results.add(future)
        }

        return results
    }
}
