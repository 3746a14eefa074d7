/*
 * Schedules event dispatching for an object activation on the loop from ExecutionLoopWrapper.
 * newSignalArrival counts pending signals and puts the task into the loop only on the first one.
 * Each execute dispatches one event through eventHandle, decrements the count and includes the
 * task again while signals remain. loopLock guards dispatching and the eventHandle check, and
 * signalLock guards the counter.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.task

import cn.com.norromex.artstudio.nyx.engine.ExecutionLoopWrapper
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.IEventOccurrence
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ObjectActivation
import cn.com.norromex.artstudio.nyx.schedule.task.TaskExecution

import java.util.concurrent.locks.ReentrantLock

/**
 * 事件处理任务执行
 *
 */
class EventDispatchTaskExecution : TaskExecution() {

    private val loopLock = ReentrantLock(true)
    private val signalLock = ReentrantLock(true)
    /**
     * Pending signals not yet dispatched. For example, three arrivals give 3, then executes bring
     * it to 2, 1 and 0, and the task is included again after the first two.
     */
    private var signalCount = 0

    /**
     * 事件句柄。
     *
     */
    var eventHandle: ObjectActivation? = null

    /**
     * 将要处理的事件。
     *
     */
    var event: IEventOccurrence? = null

    /**
     * 是否可执行
     *
     * @return 正确/错误
     */
    override fun canExecute(): Boolean {
        // The lock is taken only if this thread does not already hold it.
        if (!loopLock.isHeldByCurrentThread) {
            loopLock.lock()
        }
        // The task counts as executable only once an eventHandle is set.
        val flag = eventHandle != null
        if (loopLock.isHeldByCurrentThread) {
            loopLock.unlock()
        }
        return flag
    }

    /**
     * 新信号到达
     *
     */
    fun newSignalArrival() {
        if (!signalLock.isHeldByCurrentThread) {
            signalLock.lock()
        }
        signalCount++

        //首个信号到达时将自身加入执行循环。
        if (signalCount == 1) {
            ExecutionLoopWrapper.loop.include(this)
        }
        if (signalLock.isHeldByCurrentThread) {
            signalLock.unlock()
        }
    }

    /**
     * 调度下一个事件。
     *
     */
    fun dispatchNextEvent() {
        if (!loopLock.isHeldByCurrentThread) {
            loopLock.lock()
        }
        try {
            val handle = eventHandle
            handle?.dispatchNextEvent()
        } catch (e: Exception) {
            // Dispatch failures are printed and swallowed, so execute still updates signalCount.
            e.printStackTrace()
        } finally {
            if (loopLock.isHeldByCurrentThread) {
                loopLock.unlock()
            }
        }
    }

    override fun execute() {
        dispatchNextEvent()
        if (!signalLock.isHeldByCurrentThread) {
            signalLock.lock()
        }
        signalCount--

        //信号待定？
        if (signalCount > 0) {
            ExecutionLoopWrapper.loop.include(this)
        }
        if (signalLock.isHeldByCurrentThread) {
            signalLock.unlock()
        }
    }

    override fun terminate() = TODO("Not yet implemented")

    override fun suspend() = TODO("Not yet implemented")

    override fun resume() = TODO("Not yet implemented")

}
