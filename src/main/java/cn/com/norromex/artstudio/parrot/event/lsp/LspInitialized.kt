package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import org.eclipse.lsp4j.InitializeParams
import org.eclipse.lsp4j.InitializeResult

/**
 * Emitted after the language server accepts an initialize request.
 *
 * Event subscribers receive the initialize parameters and the language server result.
 *
 * @property params LSP4J initialize params
 * @property result LSP4J initialize result
 */
data class LspInitialized(
    val params: InitializeParams,
    val result: InitializeResult,
) : ParrotEvent
