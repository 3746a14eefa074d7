package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * Emitted when the LSP has exited.
 */
data object LspExited : ParrotEvent
