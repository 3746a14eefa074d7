package cn.com.norromex.artstudio.parrot.event.bootstrap

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * Emitted after cleanup finishes.
 */
data object LspBootstrapStopped : ParrotEvent
