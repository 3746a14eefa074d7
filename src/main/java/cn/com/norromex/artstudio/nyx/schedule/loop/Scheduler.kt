/*
 * Keeps tasks in an ExecutionQueue behind a fair lock and hands them out through a FIFO strategy
 * that picks only SCHEDULED tasks. Each picked task is removed from the queue and remembered as
 * currentTask, so terminate, suspend and resume reach it as well as everything still queued.
 * Suspended tasks stay queued but cannot be picked until resume marks them SCHEDULED again.
 */
package cn.com.norromex.artstudio.nyx.schedule.loop

import cn.com.norromex.artstudio.nyx.schedule.locked
import cn.com.norromex.artstudio.nyx.schedule.queue.ExecutionQueue
import cn.com.norromex.artstudio.nyx.schedule.task.Executable
import cn.com.norromex.artstudio.nyx.schedule.task.TaskStatus

import java.util.concurrent.locks.ReentrantLock

/**
 * 调度程序是管理任务的对象。从执行队列中添加或删除任务。
 *
 */
class Scheduler : Schedulable {

    /**
     * 任务队列的执行。
     *
     */
    private val queue = ExecutionQueue()

    /**
     * 公平的执行锁。
     *
     */
    private val lock = ReentrantLock(true)

    /**
     * 调度程序中使用的策略。
     *
     */
    private val strategy: Strategy = FIFOSchedulingStrategy()

    /**
     * 当前执行的任务。
     *
     */
    private var currentTask: Executable? = null

    override fun next(): Executable? = lock.locked {
        // currentTask becomes null when nothing is selectable, for example when every queued task
        // is suspended.
        strategy.select(queue).also { currentTask = it }
    }

    override fun hasNext(): Boolean = lock.locked {
        !queue.isEmpty()
    }

    override fun schedule(executable: Executable?) {
        executable ?: return
        lock.locked {
            queue.offer(executable)
            // Only SCHEDULED tasks are selectable, so this status is what makes the task runnable.
            executable.status = TaskStatus.SCHEDULED
        }
    }

    override fun terminate() {
        // The current task is handled outside the lock. Queued tasks are then terminated and the
        // queue is emptied.
        currentTask?.terminate()
        currentTask = null
        lock.locked {
            for (task in queue) {
                task.terminate()
                task.status = TaskStatus.TERMINATED
            }
            queue.clear()
        }
    }

    override fun suspend() {
        currentTask?.apply {
            suspend()
            status = TaskStatus.SUSPENDED
        }
        lock.locked {
            for (task in queue) {
                task.suspend()
                task.status = TaskStatus.SUSPENDED
            }
        }
    }

    override fun resume() {
        currentTask?.apply {
            status = TaskStatus.SCHEDULED
            resume()
        }
        lock.locked {
            for (task in queue) {
                task.status = TaskStatus.SCHEDULED
                task.resume()
            }
        }
    }
}
