/*
 * Helpers that turn an EObject or a raw label ID into a semantic ID, drawing on notation elements,
 * the model index and an ID generator.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service.modeltree

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.resolveSemanticCarrier
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState

import org.eclipse.emf.ecore.EObject

fun resolveSemanticId(
    effect: EObject,
    state: ModelState,
    idGenerator: IdGenerator
): String? {
    return (effect as? UTypeElement)?.semanticId  // 1. UTypeElement 专用
        ?: state.modelIndex.getModelId(effect)                         // 2. ModelIndex 反查
        ?: safeGetOrCreateId(effect, idGenerator)                      // 3. IdGenerator 生成（内含 resource null 检查）
}

/**
 * 从标签 ID（取 "*" 之前的部分）解析语义 ID。
 */
fun resolveSemanticIdFromLabelId(rawId: String?, index: ModelIndex): String? {
    if (rawId.isNullOrBlank()) return null

    // Example: "abc*2" becomes "abc"; an ID without a star is kept whole after trimming.
    val selectedId = rawId.substringBefore("*").trim()
    if (selectedId.isBlank()) return null

    // An ID already known as a model is returned unchanged; otherwise it is treated as a notation
    // ID and mapped to its semantic ID, falling back to the trimmed ID when nothing maps.
    if (index.getModel(selectedId).isPresent) {
        return selectedId
    }

    val notation = index.getNotation(selectedId, UTypeElement::class.java).orElse(null)
        ?: return selectedId

    return notation.semanticId
        ?: runCatching { notation.resolveSemanticCarrier().semanticId }.getOrNull()
        ?: selectedId
}


private fun safeGetOrCreateId(effect: EObject, idGenerator: IdGenerator): String? {
    // Detached objects yield null instead of a generated ID, and generator failures are turned
    // into null.
    if (effect.eResource() == null) return null
    return runCatching { idGenerator.getOrCreateId(effect) }.getOrNull()
}
