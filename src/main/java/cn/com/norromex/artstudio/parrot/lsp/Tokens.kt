/*
 * Builds the type and modifier name lists, in enum order, and maps AST modifiers to a modifier
 * bitmask.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ast.AstModifier

// 语义 token 类型名与修饰符名列表。
val semanticTokenTypes: List<String> = SemanticTokenTypes.entries.map { it -> it.value }.toList()
val semanticTokenModifiers: List<String> = SemanticTokenModifiers.entries.map { it -> it.value }.toList()

/** AST 修饰符 → LSP modifier 位掩码 */
fun calcModifiers(modifier: AstModifier): Int {
    // Starting from zero means a modifier that is neither abstract nor constant yields 0.
    var modifiers = 0
    if (modifier.isAbstract) modifiers = modifiers or SemanticTokenModifiers.ABSTRACT.index
    if (modifier.isConstant) modifiers = modifiers or SemanticTokenModifiers.READONLY.index
    return modifiers
}
