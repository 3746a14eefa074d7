package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import org.eclipse.lsp4j.InitializeParams

/**
 * Asks the language server to initialize.
 *
 * @property params LSP4J initialize parameters
 */
data class LspInitializeRequested(val params: InitializeParams) : ParrotEvent
