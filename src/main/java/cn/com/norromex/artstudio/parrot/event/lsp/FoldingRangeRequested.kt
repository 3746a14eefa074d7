package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import org.eclipse.lsp4j.FoldingRangeRequestParams

/**
 * Requests LSP folding ranges for a document.
 *
 * @property params LSP4J folding range request parameters.
 */
data class FoldingRangeRequested(
    /** LSP4J folding range parameters. */
    val params: FoldingRangeRequestParams,
) : ParrotEvent
