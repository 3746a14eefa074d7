/*
 * Callback that ignores its argument, looks up a UNode by notation id and writes nameText into its
 * annotating name label.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import org.eclipse.emf.ecore.EObject

private class SyncAnnotatingNameCommandNodeUpdate(
    private val index: ModelIndex,
    private val nodeNotationId: String,
    private val nameText: String,
) : (EObject?) -> Unit {
    override fun invoke(it: EObject?) {
        // The lookup happens on each call; when the id does not resolve to a UNode, nothing is
        // changed.
        val node = index.getNotation(nodeNotationId, UNode::class.java).orElse(null) ?: return
        NotationDisplayService.updateAnnotatingNameLabelText(node, nameText)
    }
}
