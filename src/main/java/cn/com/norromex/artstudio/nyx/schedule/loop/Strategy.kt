/*
 * Picks the next task from an ExecutionQueue. getScheduled supplies a default filter that keeps
 * only SCHEDULED tasks, in their iteration order.
 */
package cn.com.norromex.artstudio.nyx.schedule.loop

import cn.com.norromex.artstudio.nyx.schedule.queue.ExecutionQueue
import cn.com.norromex.artstudio.nyx.schedule.task.Executable
import cn.com.norromex.artstudio.nyx.schedule.task.TaskStatus

/**
 * 调度策略
 *
 */
interface Strategy {
    /**
     * 选择队列下一个任务，否则返回null
     *
     * @param queue 队列
     * @return 下个任务
     */
    fun select(queue: ExecutionQueue): Executable?

    /**
     * 以只读形式仅获取SCHEDULED状态的Tasks.
     *
     * @param queue 任务队列
     * @return 有序任务队列
     */
    fun getScheduled(queue: ExecutionQueue): ExecutionQueue {
        // A new queue is built, so removing from it leaves the source queue unchanged.
        val scheduled = ExecutionQueue()
        for (task in queue) {
            if (task.status == TaskStatus.SCHEDULED) {
                scheduled.offer(task)
            }
        }
        return scheduled
    }
}
