/*
 * Tells whether a symbol hit is at its declaration or a reference.
 */
package cn.com.norromex.artstudio.parrot.lsp

enum class LspSymbolHitKind { Declaration, Reference }
