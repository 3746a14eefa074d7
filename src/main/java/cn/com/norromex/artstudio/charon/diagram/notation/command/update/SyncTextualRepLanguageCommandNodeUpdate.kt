/*
 * Callback that ignores its argument, finds a UNode by notation id and sets the text of its item
 * label to displayText.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import org.eclipse.emf.ecore.EObject

private class SyncTextualRepLanguageCommandNodeUpdate(
    private val index: ModelIndex,
    private val nodeNotationId: String,
    private val displayText: String,
) : (EObject?) -> Unit {
    override fun invoke(it: EObject?) {
        // The node is looked up on every call, so a missing or non-UNode id just ends the call.
        val node = index.getNotation(nodeNotationId, UNode::class.java).orElse(null) ?: return
        // A node without a label of type "label:as_item_label" is left unchanged.
        val label = NotationDisplayService.findLabelInNode(node, "label:as_item_label") ?: return
        label.text = displayText
    }
}
