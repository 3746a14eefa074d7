package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import org.eclipse.lsp4j.CodeActionParams

/**
 * Requests LSP code actions.
 *
 * @property params LSP4J code action request parameters.
 */
data class CodeActionRequested(
    /** LSP4J code action request parameters. */
    val params: CodeActionParams,
) : ParrotEvent
