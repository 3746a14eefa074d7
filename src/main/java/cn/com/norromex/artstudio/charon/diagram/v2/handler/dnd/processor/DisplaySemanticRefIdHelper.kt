/*
 * Maps a semantic EObject to the model id the ModelIndex uses, preferring the index's own mapping.
 * A null result means nothing can be matched.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

/**
 * 将语义引用解析为 [ModelIndex] 中 notation 所使用的模型节点 id。
 * 索引中查不到时，回退使用语义元素自身的 [org.eclipse.syson.sysml.Element.elementId]（需在索引中存在对应模型）。
 */
internal object DisplaySemanticRefIdHelper {

    fun resolve(index: ModelIndex, semantic: EObject): String? {
        index.getModelId(semantic)?.let { return it }
        // Fallback: only an Element with a non-blank elementId that the index also knows as a
        // model; any other EObject yields null.
        return (semantic as? org.eclipse.syson.sysml.Element)
            ?.elementId
            ?.takeIf { it.isNotBlank() }
            ?.takeIf { index.getModel(it).isPresent }
    }

    fun isResolvable(index: ModelIndex, semantic: EObject): Boolean {
        return resolve(index, semantic) != null
    }
}
