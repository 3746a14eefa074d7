/*
 * A span of character offsets; a reversed span counts as empty until normalized swaps its ends.
 */
package cn.com.norromex.artstudio.parrot.lsp

data class LspOffsetRange(
    val startOffset: Int,
    val endOffset: Int
) {
    /**
     * Negative when the span is reversed.
     */
    val length: Int
        get() = endOffset - startOffset

    fun isEmpty(): Boolean = startOffset >= endOffset

    fun normalized(): LspOffsetRange {
        return if (startOffset <= endOffset) {
            this
        } else {
            LspOffsetRange(endOffset, startOffset)
        }
    }
}
