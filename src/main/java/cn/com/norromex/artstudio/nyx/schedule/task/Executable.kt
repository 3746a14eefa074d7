/*
 * Task contract that joins terminate, suspend and resume abilities with a shared status, an
 * execute entry point and a readiness check.
 */
package cn.com.norromex.artstudio.nyx.schedule.task

import cn.com.norromex.artstudio.nyx.schedule.Resumable
import cn.com.norromex.artstudio.nyx.schedule.Suspendable
import cn.com.norromex.artstudio.nyx.schedule.Terminable

/**
 * 可执行任务。
 */
interface Executable : Terminable, Suspendable, Resumable {

    var status: TaskStatus

    /**
     * 执行任务。
     */
    fun execute()

    /**
     * 是否允许执行。
     */
    fun canExecute(): Boolean

}
