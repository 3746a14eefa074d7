/*
 * Defines a private selector for a token's length.
 */
package cn.com.norromex.artstudio.parrot.lsp

private val TokenLengthKey = { t: SemanticToken -> t.length }
