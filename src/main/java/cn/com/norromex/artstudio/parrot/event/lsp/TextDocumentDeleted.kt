/*
 * Wraps LSP didClose notification parameters in a ParrotEvent; equality and copy follow the params
 * value.
 */
package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import org.eclipse.lsp4j.DidCloseTextDocumentParams

data class TextDocumentDeleted(
    val params: DidCloseTextDocumentParams,
) : ParrotEvent
