/*
 * Answers a request for context actions (editor options). First it merges the request's own args
 * into its editor context. Then it asks the provider registered for the request's context ID for
 * labeled actions, and wraps them in SetContextActions. The merge runs before the provider is
 * called, so the provider builds its options from the combined args.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.action.override

import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProviderRegistry
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.RequestContextActions
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.SetContextActions
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext

import com.google.inject.Inject

import java.util.Optional

class OverrideRequestContextActionsHandler: AbstractActionHandler<RequestContextActions>() {

    @Inject
    lateinit var contextActionsProviderRegistry: ContextActionsProviderRegistry

    override fun executeAction(action: RequestContextActions): List<Action> {
        val editorContext = action.editorContext
        // The merge runs first because the provider reads editorContext, and the merged args must
        // already be in place.
        mergeActionArgsIntoEditorContext(action, editorContext)
        val actions: MutableList<LabeledAction> = ArrayList()
        val contextActionsProvider = contextActionsProviderRegistry
            .get(action.getContextId())
        // If no provider is registered for the context ID, the Optional stays empty and the reply
        // carries an empty action list.
        val result: Optional<List<LabeledAction>> = contextActionsProvider.map {
            it.getActions(
                editorContext
            )
        }
        result.ifPresent { actions.addAll(it) }
        // The args returned are the editor context's args after the merge.
        return listOf(SetContextActions(actions, action.getEditorContext().args))
    }

    /**
     * 请求选项信息时，将动作中的 args 内容合并到 editorContext 的 args 中
     * 这样动作中的 args 将作用于 editorContext 的 args 中
     * 实现告诉选项提供者，当前编辑器的 args 内容，来构建编辑器选项
     */
    private fun mergeActionArgsIntoEditorContext(action: RequestContextActions, editorContext: EditorContext) {
        val actionArgs = action.args
        // When the action carries no args, the editor context keeps its args untouched, including
        // a null map.
        if (actionArgs == null || actionArgs.isEmpty()) {
            return
        }
        // The merge builds a new map instead of changing the context's old map in place.
        val merged: MutableMap<String, String> = HashMap()
        val args = editorContext.args
        if (args != null) {
            merged.putAll(args)
        }
        // Action args are put in last, so they win on duplicate keys. For example, context {a=1,
        // b=2} plus action {b=3} gives {a=1, b=3}.
        merged.putAll(actionArgs)
        editorContext.args = merged
    }

}
