package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import kotlin.jvm.optionals.getOrNull

// Resolves the graph element notation with the given id from the [ModelIndex];
// the argument is ignored. Returns null when the index has no such notation.
internal class NotationLookup(
  private val index: ModelIndex,
  private val notationId: String
) : (UGraphElement?) -> UGraphElement? {
  /**
   * The lookup runs on every call, so a notation indexed after construction is still found.
   */
  override fun invoke(it: UGraphElement?): UGraphElement? =
    index.getNotation(notationId, UGraphElement::class.java).getOrNull()
}
