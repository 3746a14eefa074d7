/*
 * Answers the tree view's requests for context actions. An id of "context-server-search" goes to
 * the search service, and its one result is returned. Any other id is looked up in the provider
 * registry, and that provider's labeled actions are sent back in one SetContextActions, together
 * with the request's editor-context args.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.handler

import cn.com.norromex.artstudio.charon.diagram.tree.search.ServerSearchService
import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProviderRegistry
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.RequestContextActions
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.SetContextActions
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction

import com.google.inject.Inject

class TreeViewRequestContextActionsHandler : AbstractActionHandler<RequestContextActions>() {
    @Inject
    lateinit var contextActionsProviderRegistry: ContextActionsProviderRegistry

    @Inject
    lateinit var serverSearchService: ServerSearchService

    override fun executeAction(action: RequestContextActions): List<Action> {
        val editorContext = action.editorContext
        // Server search requests are answered directly instead of through the provider registry
        if (action.contextId == "context-server-search") {
            // The !! throws a NullPointerException when a search request carries no editor
            // context.
            return listOf(serverSearchService.search(editorContext!!))
        }

        val actions = mutableListOf<LabeledAction>()

        // If no provider is registered for the id, the Optional is empty and nothing is added, so
        // the client still receives a SetContextActions with an empty action list.
        contextActionsProviderRegistry.get(action.contextId).map {
            it.getActions(editorContext)
        }.ifPresent {
            actions.addAll(it)
        }

        return listOf(SetContextActions(actions, editorContext.args))
    }
}
