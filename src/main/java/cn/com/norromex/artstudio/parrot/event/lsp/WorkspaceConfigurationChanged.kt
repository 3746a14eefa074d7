/*
 * Wraps LSP workspace didChangeConfiguration parameters as a ParrotEvent that is compared by
 * value.
 */
package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import org.eclipse.lsp4j.DidChangeConfigurationParams

data class WorkspaceConfigurationChanged(val params: DidChangeConfigurationParams) : ParrotEvent
