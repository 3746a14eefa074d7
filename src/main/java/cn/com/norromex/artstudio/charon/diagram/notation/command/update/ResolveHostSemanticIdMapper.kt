/*
 * Maps a non-null EObject to its ModelIndex model id, or to idOrSemanticId when the index returns
 * null; null input throws.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import org.eclipse.emf.ecore.EObject

private class ResolveHostSemanticIdMapper(private val index: ModelIndex, private val idOrSemanticId: String) :
    (EObject?) -> String {

    override fun invoke(it: EObject?): String {
        return index.getModelId(it!!) ?: idOrSemanticId
    }

}
