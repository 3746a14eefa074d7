/*
 * Carries an action tagged with the diagram and session it belongs to; copyToOtherSession keeps
 * diagramId and action but swaps the session.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.handler.action

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action

data class WrapperAction(
    val diagramId: String,
    val sessionId: String,
    val action: Action
) : Action("wrapper") {

    /**
     * 拷贝到另一个会话中
     */
    fun copyToOtherSession(sessionId: String): WrapperAction {
        return WrapperAction(diagramId, sessionId, action)
    }
}
