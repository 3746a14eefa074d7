/*
 * Recursive message type; like the self message it adds x_isSelf "true", differing only in its
 * subType value.
 */
package cn.com.norromex.artstudio.charon.uml.interactions.message

import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction

data object RecursiveMessageDefine : MessageAbstractDefine() {

    override fun getTriggerAction(): TriggerElementCreationAction {
        return super.getTriggerAction().apply {
            this.args["x_isSelf"] = "true"
        }
    }

}
