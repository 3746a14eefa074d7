/*
 * Serves a model request for the tree view. It parses the request's options, stores them under
 * this session's id, and runs the rest inside a TreeDisplayOptionsContext built from those
 * options. The diagram id "default-model-explorer" is submitted whole through the submission
 * handler. Every other id goes to the subtree expander, and the actions the chosen branch returns
 * become the handler's result.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.handler

import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptions
import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsContext
import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsStore
import cn.com.norromex.artstudio.charon.diagram.base.handler.OverrideRequestModelHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.SessionId
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestModelAction

import com.google.inject.Inject

open class TreeViewRequestModelHandler : OverrideRequestModelHandler() {
    @Inject
    lateinit var treeSubtreeExpander: TreeSubtreeExpander

    @Inject
    lateinit var treeDisplayOptionsStore: TreeDisplayOptionsStore

    @Inject
    @field:SessionId
    lateinit var sessionId: String

    override fun executeAction(actualAction: RequestModelAction): List<Action> {
        val options = TreeDisplayOptions.from(actualAction.options)
        treeDisplayOptionsStore.put(sessionId, options)

        return TreeDisplayOptionsContext.withOptions(options) {
            if (diagramId == "default-model-explorer") {
                // This is set before submitModel runs, so the submission handler holds this
                // request during submission.
                submissionHandler.setRequestModelAction(actualAction)
                submissionHandler.submitModel(diagramId, null)
            } else {
                treeSubtreeExpander.expand(diagramId)
            }
        }
    }
}
