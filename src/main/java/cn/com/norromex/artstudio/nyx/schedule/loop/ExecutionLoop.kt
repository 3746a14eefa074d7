/*
 * Runs tasks held by a Scheduler: include hands tasks to it, run drains it until it is empty, and
 * step runs at most one. Terminate, suspend and resume are forwarded to the scheduler.
 */
package cn.com.norromex.artstudio.nyx.schedule.loop

import cn.com.norromex.artstudio.nyx.schedule.task.Executable

import java.util.concurrent.locks.LockSupport

/**
 * 执行循环
 *
 */
class ExecutionLoop : ExecutionLoopable {

    private val scheduler = Scheduler()

    override fun include(executable: Executable?): Boolean {
        if (executable == null) {
            return false
        }
        scheduler.schedule(executable)
        return true
    }

    /**
     * 循环执行，直到调度程序中没有剩余任务
     *
     */
    override fun run() {
        // hasNext counts suspended tasks too, so run keeps looping while any remain.
        while (scheduler.hasNext()) {
            val next = scheduler.next()
            if (next == null) {
                // Only suspended tasks are queued: wait for resume() without spinning at full CPU.
                LockSupport.parkNanos(10_000_000L)
            } else if (next.canExecute()) {
                // next has already removed the task from the queue, so a task whose canExecute is
                // false is dropped.
                next.execute()
            }
        }
    }

    fun runNext(): Boolean {
        val next = scheduler.next()
        // Unlike run, a null or non-executable task yields false without waiting.
        return if (next != null && next.canExecute()) {
            next.execute()
            true
        } else {
            false
        }
    }

    override fun step(): Boolean {
        return runNext()
    }

    override fun terminate() {
        scheduler.terminate()
    }

    override fun suspend() {
        scheduler.suspend()
    }

    override fun resume() {
        scheduler.resume()
    }
}
