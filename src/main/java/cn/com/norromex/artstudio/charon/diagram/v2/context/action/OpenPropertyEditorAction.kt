/*
 * Action message carrying an element id, sent with kind "openPropertyEditor"; its companion also
 * holds a "Specification" menu label and menu id.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.action

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action

class OpenPropertyEditorAction(val id: String) : Action(kind = KIND) {
    companion object {
        const val KIND = "openPropertyEditor"
        const val menu_label = "Specification"
        const val MENU_ID = "specification"

    }
}
