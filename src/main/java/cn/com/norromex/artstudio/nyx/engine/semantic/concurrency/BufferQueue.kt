/*
 * Buffers Runnable tasks in a backing queue, and run forwards them one at a time to an
 * ExecutorService. run never returns, so it needs a thread of its own. add and offer take the
 * shared lock and signal the condition that run waits on. The other Queue methods delegate to the
 * backing queue without the lock.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.concurrency

import cn.com.norromex.artstudio.nyx.schedule.Terminable
import cn.com.norromex.artstudio.nyx.schedule.locked
import java.util.Queue
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class BufferQueue @JvmOverloads constructor(private val service: ExecutorService, private val bufferQueue: Queue<Runnable> = LinkedBlockingQueue()) : Runnable, Terminable, Queue<Runnable> {

    override val size: Int get() = bufferQueue.size

    override fun add(element: Runnable) = locked(lock) {
        val isOk = bufferQueue.add(element)
        // After a successful insert the queue can't be empty, so in effect every accepted task
        // wakes all waiting run loops.
        if (isOk && bufferQueue.isNotEmpty()) {
            bufferCondition.signalAll()
        }
        return@locked isOk
    }

    override fun clear() = bufferQueue.clear()

    private val lock = ReentrantLock()

    private val bufferCondition: Condition = lock.newCondition()

    override fun contains(element: Runnable) = bufferQueue.contains(element)

    override fun containsAll(elements: Collection<Runnable>) = bufferQueue.containsAll(elements)

    override fun element() = bufferQueue.element()

    override fun isEmpty() = bufferQueue.isEmpty()

    override fun iterator() = bufferQueue.iterator()

    override fun offer(element: Runnable) = locked(lock) {
        val isOk = bufferQueue.offer(element)
        if (isOk && bufferQueue.isNotEmpty()) {
            bufferCondition.signalAll()
        }
        return@locked isOk
    }

    override fun peek() = bufferQueue.peek()

    override fun poll() = bufferQueue.poll()

    override fun remove() = bufferQueue.remove()

    override fun remove(element: Runnable) = bufferQueue.remove(element)

    override fun removeAll(elements: Collection<Runnable>) = bufferQueue.removeAll(elements)

    override fun retainAll(elements: Collection<Runnable>) = bufferQueue.retainAll(elements)

    // Hands buffered tasks to the executor forever, waiting whenever the buffer is empty.
    override fun run() = locked(lock) {
        while (true) {
            while (bufferQueue.isEmpty()) {
                bufferCondition.await()
            }
            // execute is called while lock is held, so add and offer block until the executor has
            // accepted the task.
            service.execute(bufferQueue.poll())
        }
    }

    /**
     * map calls add for every element before combining, so all are attempted; an empty collection
     * returns false.
     */
    override fun addAll(elements: Collection<Runnable>): Boolean = elements.isNotEmpty() && elements.map { add(it) }.all { it }

    /**
     * Only the buffer is emptied, and run goes back to waiting on the condition, so a later add or
     * offer resumes forwarding.
     */
    override fun terminate() = bufferQueue.clear()

}
