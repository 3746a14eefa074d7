package cn.com.norromex.artstudio.nyx.schedule.loop

import cn.com.norromex.artstudio.nyx.schedule.Resumable
import cn.com.norromex.artstudio.nyx.schedule.Suspendable
import cn.com.norromex.artstudio.nyx.schedule.Terminable
import cn.com.norromex.artstudio.nyx.schedule.task.Executable

/**
 * 执行循环
 *
 */
interface ExecutionLoopable : Terminable, Suspendable, Resumable {

    /**
     * 包括执行
     *
     * @param executable 执行
     * @return 正确/错误
     */
    fun include(executable: Executable?): Boolean

    /**
     * 运行任务列表
     *
     */
    fun run()

    /**
     * 运行下个任务
     *
     * @return 正确/错误
     */
    fun step(): Boolean
}
