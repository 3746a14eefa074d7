/*
 * Converts between character offsets in a document's text and 1-based line and column positions,
 * and builds SourceRange values bound to this file. Line start offsets are computed once from the
 * text: positionOf binary-searches them, while offsetOf indexes them directly. Every range method
 * passes through clampOffset and rangeOf, so offsets are pinned to 0..length and reversed
 * endpoints are put back in order. The text and the values derived from it are left out of JSON
 * output.
 */
package cn.com.norromex.artstudio.parrot.fir.syntax

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.id.TextDocumentId

import com.fasterxml.jackson.annotation.JsonIgnore

import org.antlr.v4.runtime.Token

class SourceFile(
    val snapshotId: SourceSnapshotId,
    @field:JsonIgnore val text: String = "",
    val isKerML: Boolean,
    val nameSpaceId: String?,
) {
    @get:JsonIgnore
    val id: TextDocumentId
        get() = snapshotId.documentId

    @JsonIgnore
    private val lineStartOffsets: IntArray = computeLineStartOffsets(text)

    @get:JsonIgnore
    val length: Int
        get() = text.length

    fun positionOf(offset: Int): SourcePosition {
        val safeOffset = offset.coerceIn(0, length)
        val lineIndex = floorIndexOf(lineStartOffsets, safeOffset)
        val lineStart = lineStartOffsets[lineIndex]
        return SourcePosition(
            line = lineIndex + 1,
            column = safeOffset - lineStart + 1,
        )
    }

    fun offsetOf(line: Int, column: Int): Int {
        // Column is not checked against the line's length, so a large column runs into later lines
        // until clampOffset caps it at length.
        val lineIndex = (line - 1).coerceIn(0, lineStartOffsets.lastIndex)
        val lineStart = lineStartOffsets[lineIndex]
        return clampOffset(lineStart + column - 1)
    }

    fun rangeOf(
        startOffset: Int,
        endOffset: Int,
    ): SourceRange {
        val start = clampOffset(startOffset)
        val end = clampOffset(endOffset)
        // rangeOf(5, 2) gives 2..5 rather than an inverted range.
        return SourceRange(
            startOffset = start.coerceAtMost(end),
            endOffset = end.coerceAtLeast(start),
            sourceFile = this,
        )
    }

    fun rangeAt(offset: Int): SourceRange {
        val start = clampOffset(offset)
        // At the end of the text, start + 1 clamps to length, so the range is empty.
        return rangeOf(start, start + 1)
    }

    fun rangeOfTokenLine(
        token: Token,
        lineIndex: Int,
        length: Int,
    ): SourceRange {
        val tokenText = token.text ?: ""
        // lineIndex counts breaks inside the token's own text, which lets a multi-line token mark
        // one of its lines; length is not limited to that line.
        val relativeStart = offsetOfLineInText(tokenText, lineIndex)
        val start = token.startIndex + relativeStart
        return rangeOf(start, start + length)
    }

    fun rangeOfLineColumn(
        line: Int,
        column: Int,
    ): SourceRange {
        return rangeAt(offsetOf(line, column))
    }

    private fun clampOffset(offset: Int): Int {
        return offset.coerceIn(0, length)
    }

    // Start offsets of every line; "\r\n", "\r" and "\n" each end a line.
    private fun computeLineStartOffsets(text: String): IntArray {
        val result = mutableListOf(0)
        var i = 0
        while (i < text.length) {
            when (text[i]) {
                '\r' -> {
                    // A "\r\n" pair is one break, so its '\n' is skipped and the next line starts
                    // after both characters.
                    if (i + 1 < text.length && text[i + 1] == '\n') {
                        i++
                    }
                    result += i + 1
                }

                '\n' -> {
                    result += i + 1
                }
            }
            i++
        }
        return result.toIntArray()
    }

    private fun offsetOfLineInText(
        text: String,
        lineIndex: Int,
    ): Int {
        if (lineIndex <= 0) {
            return 0
        }
        var currentLine = 0
        var i = 0
        while (i < text.length) {
            when (text[i]) {
                '\r' -> {
                    if (i + 1 < text.length && text[i + 1] == '\n') {
                        i++
                    }
                    currentLine++
                    if (currentLine == lineIndex) {
                        return i + 1
                    }
                }

                '\n' -> {
                    currentLine++
                    if (currentLine == lineIndex) {
                        return i + 1
                    }
                }
            }
            i++
        }
        // A lineIndex past the token's last line lands on the end of its text.
        return text.length
    }

    // Binary search for the last index whose element is not greater than value.
    private fun floorIndexOf(
        array: IntArray,
        value: Int,
    ): Int {
        var low = 0
        var high = array.lastIndex
        var result = 0
        while (low <= high) {
            // result stays 0 when no element qualifies, which matches the leading 0 in
            // lineStartOffsets for any clamped offset.
            val mid = (low + high) ushr 1
            if (array[mid] <= value) {
                result = mid
                low = mid + 1
            } else {
                high = mid - 1
            }
        }
        return result
    }
}
