package cn.com.norromex.artstudio.parrot.event.parser

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * 解释器初始化开始事件。
 */
data object ParserInitialStarted : ParrotEvent
