package cn.com.norromex.artstudio.charon.diagram.base.layout

import cn.com.norromex.artstudio.charon.glsp.graph.GAlignable
import cn.com.norromex.artstudio.charon.glsp.graph.GBoundsAware
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ComputedBoundsAction
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState

/**
 * Applies the bounds and label alignments the client computed to the elements of [model], found
 * through the model index of [state] (or in the model itself when the index does not hold them).
 * Only the values the client sent are set.
 */
fun applyBounds(model: GModelRoot, action: ComputedBoundsAction, state: ModelState) {
    val elements: Map<String?, GModelElement> by lazy {
        (model.eAllContents().asSequence().filterIsInstance<GModelElement>() + model).associateBy { it.id }
    }
    val find = { id: String -> state.modelIndex.getGModel(id) ?: elements[id] }
    action.bounds.forEach { bounds ->
        val element = find(bounds.elementId) as? GBoundsAware ?: return@forEach
        bounds.newPosition?.let { element.position = it }
        bounds.newSize?.let { element.size = it }
    }
    action.alignments.forEach { (id, alignment) ->
        (find(id) as? GAlignable)?.alignment = alignment
    }
}
