package cn.com.norromex.artstudio.parrot.event.bootstrap

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * Requests LSP startup work.
 */
data object LspBootstrapStarting : ParrotEvent
