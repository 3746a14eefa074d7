package cn.com.norromex.artstudio.parrot.event.bootstrap

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * Emitted after bootstrap fails.
 */
data class LspBootstrapFailed(
    /** Reason why bootstrap failed. */
    val cause: Throwable,
) : ParrotEvent
