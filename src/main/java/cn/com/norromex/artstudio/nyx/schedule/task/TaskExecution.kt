/*
 * Base task whose status reads and writes both run inside locked on one reentrant lock, so threads
 * share a single value.
 */
package cn.com.norromex.artstudio.nyx.schedule.task

import cn.com.norromex.artstudio.nyx.schedule.locked

import java.util.concurrent.locks.ReentrantLock

/**
 * `Executable` 实现类。
 * @see Executable
 */
abstract class TaskExecution : Executable {

    private val lock = ReentrantLock()

    /**
     * Starts as NONE and is read or written only through status.
     */
    private var backing: TaskStatus = TaskStatus.NONE

    override var status: TaskStatus
        get() {
            return lock.locked { backing }
        }
        set(value) {
            lock.locked { backing = value }
        }

    /**
     * Every task may run by default; subclasses can override this.
     */
    override fun canExecute(): Boolean {
        return true
    }

}
