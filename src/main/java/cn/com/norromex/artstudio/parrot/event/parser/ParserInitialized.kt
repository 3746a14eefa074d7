package cn.com.norromex.artstudio.parrot.event.parser

import cn.com.norromex.artstudio.parrot.ParrotInterpreterConfig
import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * 解释器初始化完成事件。
 */
data class ParserInitialized(val config: ParrotInterpreterConfig) : ParrotEvent
