/*
 * Turns console messages into ShowToastMessageAction instances for one client, identified by
 * clientId, and runs them through the action dispatcher.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage

import cn.com.norromex.artstudio.charon.glsp.server.actions.ShowToastMessageAction
import cn.com.norromex.artstudio.charon.glsp.server.ext.dispatcher.OverrideDefaultActionDispatcher
import cn.com.norromex.artstudio.nyx.service.ConsoleService

class DefaultConsoleService(
    private val dispatcher: OverrideDefaultActionDispatcher,
    private val clientId: String
) : ConsoleService {

    /**
     * Error, info and warning each build the same action from message and clientId, and none of
     * them passes the level along.
     */
    override fun error(message: String) {
        dispatcher.runAction(ShowToastMessageAction(message, clientId))
    }

    override fun info(message: String) {
        dispatcher.runAction(ShowToastMessageAction(message, clientId))
    }

    override fun warning(message: String) {
        dispatcher.runAction(ShowToastMessageAction(message, clientId))
    }
}
