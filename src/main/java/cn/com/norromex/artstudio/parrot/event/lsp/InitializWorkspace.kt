package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * Requests language workspace initialization.
 *
 * This event carries no payload.
 */
data object InitializWorkspace : ParrotEvent
