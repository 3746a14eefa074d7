/*
 * Defines the always-enabled Specification entry, which opens the property editor for the selected
 * element through an OpenPropertyEditorAction.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.menu.item

import cn.com.norromex.artstudio.charon.diagram.v2.context.action.OpenPropertyEditorAction
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem

class OpenPropertyMenu : Menu(id = "specification", "Specification", null, true) {
    override fun toMenuItem(
        snappedPosition: GPoint,
        selectedElementId: String
    ): MenuItem {
        // The clicked position is ignored, and only the selected element id reaches the action.
        return MenuItem(
            id,
            label,
            listOf(OpenPropertyEditorAction(selectedElementId)),
            isEnable,
            icon,
            sortString
        )
    }
}
