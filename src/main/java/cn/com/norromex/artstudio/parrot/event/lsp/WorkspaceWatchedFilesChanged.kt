/*
 * Wraps LSP didChangeWatchedFiles parameters, which carry a batch of file change events, as a
 * ParrotEvent.
 */
package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import org.eclipse.lsp4j.DidChangeWatchedFilesParams

data class WorkspaceWatchedFilesChanged(val params: DidChangeWatchedFilesParams) : ParrotEvent
