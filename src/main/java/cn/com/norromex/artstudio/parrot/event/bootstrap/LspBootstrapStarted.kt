package cn.com.norromex.artstudio.parrot.event.bootstrap

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * Emitted after bootstrap completes successfully.
 */
data object LspBootstrapStarted : ParrotEvent
