/*
 * Holds one process-wide ExecutionLoop, created when the object is first accessed.
 */
package cn.com.norromex.artstudio.nyx.engine

import cn.com.norromex.artstudio.nyx.schedule.loop.ExecutionLoop

object ExecutionLoopWrapper {
    val loop = ExecutionLoop()
}
