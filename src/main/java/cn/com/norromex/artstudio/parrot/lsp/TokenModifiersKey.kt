/*
 * Defines a private selector for a token's modifier bitmask.
 */
package cn.com.norromex.artstudio.parrot.lsp

private val TokenModifiersKey = { t: SemanticToken -> t.modifiers }
