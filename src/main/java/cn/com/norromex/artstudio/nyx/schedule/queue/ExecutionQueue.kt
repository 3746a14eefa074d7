/*
 * Holds executables in a first-in, first-out list behind the standard Queue contract: offer
 * appends at the tail, while poll and peek act on the head.
 */
package cn.com.norromex.artstudio.nyx.schedule.queue

import cn.com.norromex.artstudio.nyx.schedule.task.Executable

import java.util.AbstractQueue

/**
 * 执行队列。
 */
class ExecutionQueue : AbstractQueue<Executable>() {

    private val pool = mutableListOf<Executable>()

    override fun iterator() = this.pool.iterator()

    /**
     * Removes an entry at any position; an out-of-range index such as -1 or size returns null
     * instead of throwing.
     */
    fun poll(index: Int): Executable? {
        if (index > -1 && index < this.pool.size) {
            return this.pool.removeAt(index)
        }
        return null
    }

    override fun poll(): Executable? {
        if (this.pool.isEmpty()) {
            return null
        }
        return this.pool.removeAt(0)
    }

    override fun peek(): Executable? {
        if (this.pool.isEmpty()) {
            return null
        }
        return this.pool[0]
    }

    override val size: Int
        get() = this.pool.size

    /**
     * A null entry is refused by returning false.
     */
    override fun offer(e: Executable?): Boolean {
        if (e == null) {
            return false
        }
        return this.pool.add(e)
    }

}
