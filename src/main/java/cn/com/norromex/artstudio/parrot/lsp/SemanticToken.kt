package cn.com.norromex.artstudio.parrot.lsp

/**
 * 语义 token：位置、长度、类型与修饰符。
 */
data class SemanticToken(
    val line: Int, // 本 token 所在 line
    val char: Int, // 起始 char
    val length: Int,
    val type: Int, // SemanticTokenTypes.index
    val modifiers: Int, // 位掩码
)
