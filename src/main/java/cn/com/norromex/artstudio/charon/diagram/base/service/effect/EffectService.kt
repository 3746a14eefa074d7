package cn.com.norromex.artstudio.charon.diagram.base.service.effect

import cn.com.norromex.artstudio.charon.diagram.api.service.ProcessResult
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation
import org.eclipse.emf.common.command.Command

/**
 * 操作产生后续操作的能力
 */
interface EffectService {

    /**
     * 是否支持指定的操作
     */
    fun isSupport(operation: Operation): Boolean

    /**
     * 处理命令执行结果
     * @param command 命令
     * @return 处理结果
     */
    fun process(command: Command): ProcessResult
}
