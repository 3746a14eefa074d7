package cn.com.norromex.artstudio.nyx.service

import org.eclipse.lsp4j.jsonrpc.services.JsonNotification

/**
 * 控制台服务。
 */
interface ConsoleService {

    /**
     * 输出消息。
     * @param message 消息内容
     */
    @JsonNotification
    fun info(message: String)

    /**
     * 输出预警。
     * @param message 消息内容
     */
    @JsonNotification
    fun warning(message: String)

    /**
     * 输出错误。
     * @param message 消息内容
     */
    @JsonNotification
    fun error(message: String)

}
