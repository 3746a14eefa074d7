/*
 * Collects element ids from notation elements into a caller-owned set, skipping any element
 * without a semantic or an id.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement

private class AddElementIdTo(private val result: MutableSet<String>) : (UTypeElement) -> Unit {
  override fun invoke(notation: UTypeElement) {
    val semantic = notation.semantic ?: return
    val elementId = semantic.elementId ?: return
    result.add(elementId)
  }
}
