/*
 * Wraps one ParrotRuntimeConfig as a ParrotEvent; data-class equals, hashCode and copy act on that
 * config.
 */
package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.ParrotRuntimeConfig
import cn.com.norromex.artstudio.parrot.event.ParrotEvent

data class RuntimeConfigUpdated(val config: ParrotRuntimeConfig) : ParrotEvent
