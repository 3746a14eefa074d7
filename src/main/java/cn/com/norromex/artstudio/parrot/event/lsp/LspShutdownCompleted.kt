package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * Emitted after LSP shutdown completes.
 */
data object LspShutdownCompleted : ParrotEvent
