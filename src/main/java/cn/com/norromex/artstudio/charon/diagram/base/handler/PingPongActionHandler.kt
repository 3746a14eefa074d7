/*
 * Answers each PingAction with a single new PongAction and ignores what the ping contains.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.base.action.PingAction
import cn.com.norromex.artstudio.charon.diagram.base.action.PongAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action

class PingPongActionHandler: AbstractActionHandler<PingAction>() {
    override fun executeAction(actualAction: PingAction): List<Action> {
        return listOf(PongAction())
    }
}
