/*
 * Declares a per-session action dispatcher identified by sessionId, with one entry for client
 * requests and one for server-sent messages.
 */
package cn.com.norromex.artstudio.charon.glsp.server.session

import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage

interface DiagramSubSession : ActionDispatcher {

    val sessionId: String

    /** 客户端请求 */
    fun process(actionMessage: ActionMessage)

    /** 服务端发送消息 */
    fun clientProcess(actionMessage: ActionMessage)
}
