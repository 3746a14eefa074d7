/*
 * Wraps a ParrotRuntimeConfig as a ParrotEvent; two instances are equal when their configs are
 * equal.
 */
package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.ParrotRuntimeConfig
import cn.com.norromex.artstudio.parrot.event.ParrotEvent

data class RuntimeConfigApplied(val config: ParrotRuntimeConfig) : ParrotEvent
