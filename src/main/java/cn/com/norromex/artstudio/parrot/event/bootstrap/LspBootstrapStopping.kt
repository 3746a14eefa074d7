package cn.com.norromex.artstudio.parrot.event.bootstrap

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * Requests LSP shutdown work.
 */
data object LspBootstrapStopping : ParrotEvent
