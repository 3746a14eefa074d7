/*
 * Pairs a referenced element's id with the source range that references it.
 */
package cn.com.norromex.artstudio.parrot.fir

import cn.com.norromex.artstudio.parrot.ast.SourceRange

data class ReferenceOccurrence(
  val targetElementId: String,
  val range: SourceRange,
)
