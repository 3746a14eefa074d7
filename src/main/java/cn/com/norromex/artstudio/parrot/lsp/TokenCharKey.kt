/*
 * Defines a private selector for a token's start character.
 */
package cn.com.norromex.artstudio.parrot.lsp

private val TokenCharKey = { t: SemanticToken -> t.char }
