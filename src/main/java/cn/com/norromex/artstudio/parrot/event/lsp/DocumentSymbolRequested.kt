package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import org.eclipse.lsp4j.DocumentSymbolParams

/**
 * Requests document symbols for a document.
 *
 * @property params LSP4J document symbol request parameters.
 */
data class DocumentSymbolRequested(
    /** LSP4J document symbol request parameters. */
    val params: DocumentSymbolParams,
) : ParrotEvent
