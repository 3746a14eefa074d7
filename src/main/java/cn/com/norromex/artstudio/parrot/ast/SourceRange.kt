/*
 * Describes a half-open span from startOffset up to but not including endOffset in one SourceFile,
 * and works out its length, text and line and column positions from that file each time they are
 * read. The derived getters carry @get:JsonIgnore, so Jackson writes out only the two offsets and
 * the file.
 */
package cn.com.norromex.artstudio.parrot.ast

import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.fir.syntax.SourcePosition
import com.fasterxml.jackson.annotation.JsonIgnore

data class SourceRange(
  val startOffset: Int,
  val endOffset: Int,
  val sourceFile: SourceFile
) {
  @get:JsonIgnore
  val length: Int
    get() = endOffset - startOffset

  /**
   * Each read calls positionOf again, and startLine and startColumn each make their own call.
   */
  @get:JsonIgnore
  val startPosition: SourcePosition
    get() = sourceFile.positionOf(startOffset)

  @get:JsonIgnore
  val endPosition: SourcePosition
    get() = sourceFile.positionOf(endOffset)

  /**
   * Both offsets are clamped to 0..text length before slicing, so a range 5..99 in a 10-character
   * file returns characters 5 to 9.
   */
  fun text(): String {
    return sourceFile.text.substring(
      startOffset.coerceIn(0, sourceFile.text.length),
      endOffset.coerceIn(0, sourceFile.text.length)
    )
  }

  fun contains(offset: Int): Boolean {
    return offset >= startOffset && offset < endOffset
  }

  /**
   * The file must be the very same SourceFile object (===), so a range with equal offsets in
   * another file object is not contained.
   */
  fun contains(other: SourceRange): Boolean {
    return sourceFile === other.sourceFile
        && other.startOffset >= startOffset
        && other.endOffset <= endOffset
  }

  /**
   * An empty range (start == end) counts as invalid, and so does any range that reaches past the
   * file's length.
   */
  @get:JsonIgnore
  val isValid: Boolean
    get() = startOffset >= 0 && startOffset < endOffset && endOffset <= sourceFile.length

  @get:JsonIgnore
  val startLine: Int
    get() = startPosition.line

  @get:JsonIgnore
  val startColumn: Int
    get() = startPosition.column

  @get:JsonIgnore
  val endLine: Int
    get() = endPosition.line

  @get:JsonIgnore
  val endColumn: Int
    get() = endPosition.column

  @get:JsonIgnore
  val isSingleLine: Boolean
    get() = startLine == endLine
}
