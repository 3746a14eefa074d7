package cn.com.norromex.artstudio.nyx.service

import org.eclipse.lsp4j.jsonrpc.services.JsonNotification

/**
 * 监视器服务。
 */
interface MonitorService {

    /**
     * 发送监视器数据。
     * @param dataMonitor 调试数据
     * @see MonitorData
     */
    @JsonNotification
    fun postData(dataMonitor: MonitorData)

}
