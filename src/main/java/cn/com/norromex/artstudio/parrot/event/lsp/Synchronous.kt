package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * client 需要同步信息
 *
 */
data class Synchronous(
    val modelTreeClientId: String,
) : ParrotEvent
