package cn.com.norromex.artstudio.nyx.schedule.loop

import cn.com.norromex.artstudio.nyx.schedule.Resumable
import cn.com.norromex.artstudio.nyx.schedule.Suspendable
import cn.com.norromex.artstudio.nyx.schedule.Terminable
import cn.com.norromex.artstudio.nyx.schedule.task.Executable

/**
 * 时间表
 *
 */
interface Schedulable : Terminable, Suspendable, Resumable {
    /**
     * 返回要执行的下一个任务
     *
     * @return 下一个任务
     */
    operator fun next(): Executable?

    /**
     * @return 正确/错误，表示是否有下一个任务。
     */
    operator fun hasNext(): Boolean

    /**
     * 通过将任务添加到其执行队列来安排任务
     *
     * @param executable 任务
     */
    fun schedule(executable: Executable?)
}
