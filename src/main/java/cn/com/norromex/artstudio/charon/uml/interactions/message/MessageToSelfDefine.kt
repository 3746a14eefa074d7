/*
 * Message type for a message to itself; its creation request carries an extra x_isSelf flag set to
 * "true".
 */
package cn.com.norromex.artstudio.charon.uml.interactions.message

import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction

data object MessageToSelfDefine : MessageAbstractDefine() {

    override fun getTriggerAction(): TriggerElementCreationAction {
        return super.getTriggerAction().apply {
            args["x_isSelf"] = "true"
        }
    }
}
