/*
 * Answers the sub-model-tree context by resolving a node id, finding its semantic object and label
 * visitor, and collecting that visitor's children. The children are serialized as JSON into the
 * editor context's args. The returned action list is always empty, so the result travels only
 * through the replaced args map.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.context

import cn.com.norromex.artstudio.charon.diagram.tree.visitor.AbstractLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LabelVisitorRegistry
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.inject.Inject

class SubModelTreeContextProvider : ContextActionsProvider {

    @Inject
    lateinit var state: ModelState

    @Inject
    lateinit var labelVisitorRegistry: LabelVisitorRegistry

    private val objectMapper = ObjectMapper()

    override fun getContextId(): String = CONTEXT_ID

    override fun getActions(editorContext: EditorContext): List<LabeledAction> {
        // An explicit id argument wins over the selection; with neither, nothing is computed and
        // args stay untouched.
        val nodeId = editorContext.args?.get(ARG_ID)
            ?: editorContext.selectedElementIds?.firstOrNull()
            ?: return emptyList()

        val semantic = state.modelIndex.getModel(nodeId).orElse(null) ?: return emptyList()
        val visitor = labelVisitorRegistry.get(semantic.eClass()).orElse(null) ?: return emptyList()
        val children = withStandardLibraryContext(visitor) {
            // Visitors that are not AbstractLabelVisitor yield no children.
            when (visitor) {
                is AbstractLabelVisitor -> visitor.visitChildren(semantic)
                else -> emptyList()
            }
        }.filterNotNull()

        // A fresh map replaces the earlier args, so any other incoming keys are dropped.
        editorContext.args = HashMap<String, String>().apply {
            put(ARG_ID, nodeId)
            put(ARG_DATA, objectMapper.writeValueAsString(children))
        }
        return emptyList()
    }

    private fun <T> withStandardLibraryContext(visitor: Any, block: () -> T): T {
        val v = visitor as? AbstractLabelVisitor ?: return block()
        val old = v.inStandardLibraryTree
        // The finally block restores the old flag even if visiting throws, so the registry's
        // visitor is not left in standard-library mode.
        v.inStandardLibraryTree = true
        try {
            return block()
        } finally {
            v.inStandardLibraryTree = old
        }
    }

    companion object {
        const val CONTEXT_ID = "sub-model-tree"

        const val ARG_ID = "id"
        const val ARG_DATA = "data"
    }
}
