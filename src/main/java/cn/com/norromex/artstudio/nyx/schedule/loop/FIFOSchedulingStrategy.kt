/*
 * Selects the head of the SCHEDULED tasks and removes it from the live queue.
 */
package cn.com.norromex.artstudio.nyx.schedule.loop

import cn.com.norromex.artstudio.nyx.schedule.queue.ExecutionQueue
import cn.com.norromex.artstudio.nyx.schedule.task.Executable

/**
 * 先进先出调度策略
 *
 */
class FIFOSchedulingStrategy : Strategy {
    override fun select(queue: ExecutionQueue): Executable? {
        if (!queue.isEmpty()) {
            val schedule = getScheduled(queue)
            val executable = schedule.peek()
            if (executable != null) {
                // Removal must act on the real queue, because getScheduled returns a separate
                // copy.
                queue.remove(executable)
            }
            return executable
        }
        return null
    }
}
