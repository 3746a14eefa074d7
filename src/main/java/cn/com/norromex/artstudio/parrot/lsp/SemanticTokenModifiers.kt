/*
 * Lists the semantic token modifiers. Each index is a single bit set at the entry's position, so
 * bit n matches the nth name in semanticTokenModifiers, and a token's modifiers field is the OR of
 * the bits that apply; ABSTRACT with READONLY gives 1 or 256, which is 257.
 */
package cn.com.norromex.artstudio.parrot.lsp

// 语义 token 修饰符，按位索引。
enum class SemanticTokenModifiers(
    val value: String,
    val index: Int,
) {
    ABSTRACT(value = "abstract", index = 0b1),
    ASYNC(value = "async", index = 0b10),
    DECLARATION(value = "declaration", index = 0b100),
    DEFAULT_LIBRARY(value = "defaultLibrary", index = 0b1000),
    DEFINITION(value = "definition", index = 0b10000),
    DEPRECATED(value = "deprecated", index = 0b100000),
    DOCUMENTATION(value = "documentation", index = 0b1000000),
    MODIFICATION(value = "modification", index = 0b10000000),
    READONLY(value = "readonly", index = 0b100000000),
    STATIC(value = "static", index = 0b1000000000),

    /** 自定义 modifier */
    ERROR_NODE(value = "errorNode", index = 0b10000000000),

    /** 自定义 modifier */
    UNUSED(value = "unused", index = 0b100000000000),
}
