package cn.com.norromex.artstudio.nyx.service

import org.eclipse.lsp4j.jsonrpc.services.JsonDelegate

/**
 * 客户端 RPC 调用的远程过程调用服务。
 */
interface ClientService {

    /**
     * 控制台服务。
     * @see ConsoleService
     */
    @get:JsonDelegate
    val consoleService: ConsoleService

    /**
     * 舞台服务。
     * @see StageService
     */
    @get:JsonDelegate
    val stageService: StageService

    /**
     * 监视器服务。
     * @see MonitorService
     */
    @get:JsonDelegate
    val monitorService: MonitorService

}
