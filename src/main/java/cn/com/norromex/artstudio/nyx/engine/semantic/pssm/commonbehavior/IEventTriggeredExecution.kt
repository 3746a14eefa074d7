package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.commonbehavior

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.Execution
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.IEventOccurrence

/**
 * 事件触发执行接口。
 *
 */
interface IEventTriggeredExecution {
    /**
     * 触发执行启动的事件发生。
     *
     * @return 触发事件出现
     */
    var triggerEventOccurrence: IEventOccurrence

    /**
     * 触发此执行的执行类。
     *
     * @return 执行
     */
    var execution: Execution

    /**
     * 初始化触发器执行。
     *
     */
    fun initialize()

    /**
     * 结束触发执行。
     *
     */
    fun finalize()
}
