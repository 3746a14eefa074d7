/*
 * Contract for recording where symbols are referenced in source and reading those ranges back,
 * keyed by SymbolId, element id or qualified name. findTargetsAt asks which referenced targets sit
 * at a file offset. snapshot and restore move the stored ranges in and out as a string-keyed map,
 * and Copyable lets the index be duplicated.
 */
package cn.com.norromex.artstudio.parrot.fir

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.interpreter.Copyable

interface ReferenceIndex : Copyable<ReferenceIndex> {
  /**
   * The range is nullable, so a reference can be recorded without a source location.
   */
  fun recordRef(symbolId: SymbolId, sourceRange: SourceRange?)
  fun recordRefByElementId(elementId: String, sourceRange: SourceRange?)
  fun recordRefByQualifiedName(qualifiedName: String, sourceRange: SourceRange?)
  fun findRefs(symbolId: SymbolId): List<SourceRange>
  fun findRefsByElementId(elementId: String): List<SourceRange>
  fun findRefsByQualifiedName(qualifiedName: String): List<SourceRange>
  fun findTargetsAt(sourceFile: SourceFile, offset: Int): List<ReferenceOccurrence>
  fun findAllOccurrences(symbolId: SymbolId): List<SourceRange>
  fun findAllOccurrencesByElementId(elementId: String): List<SourceRange>
  fun findAllOccurrencesByQualifiedName(qualifiedName: String): List<SourceRange>
  fun snapshot(): Map<String, List<SourceRange>>
  /**
   * Takes a map of the same shape that snapshot returns.
   */
  fun restore(snapshot: Map<String, List<SourceRange>>)
}
