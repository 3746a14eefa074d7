/*
 * Declares the one entry point that answers a RequestCreatingNodeAction with the list of actions
 * to send back.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.plugin.properties.context.actions.RequestCreatingNodeAction

interface PropertyCreateService {
    fun executeAction(actualAction: RequestCreatingNodeAction): List<Action>
}
