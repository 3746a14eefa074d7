/*
 * Defines a private selector for a token's type index.
 */
package cn.com.norromex.artstudio.parrot.lsp

private val TokenTypeKey = { t: SemanticToken -> t.type }
