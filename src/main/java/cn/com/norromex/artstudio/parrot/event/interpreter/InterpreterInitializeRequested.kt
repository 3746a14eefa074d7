package cn.com.norromex.artstudio.parrot.event.interpreter

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * Requests interpreter workspace initialization.
 */
data object InterpreterInitializeRequested : ParrotEvent
