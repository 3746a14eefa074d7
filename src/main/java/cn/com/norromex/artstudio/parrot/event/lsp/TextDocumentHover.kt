/*
 * Wraps LSP hover request parameters as a ParrotEvent that is compared by value.
 */
package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import org.eclipse.lsp4j.HoverParams

data class TextDocumentHover(val params: HoverParams) : ParrotEvent
