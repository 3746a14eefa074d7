/*
 * Action message carrying an element id whose kind is the "specification" menu id, paired with a
 * "Specification" menu label.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.action

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action

class SpecificationAction(val elementId: String) : Action(kind = MENU_ID) {

    companion object {
        const val MENU_ID = "specification"
        const val menu_label = "Specification"

    }
}
