package cn.com.norromex.artstudio.charon.diagram.tree.menu.item

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem

/**
 * Context Menu element item，
 * transforms into MenuItem which the menu and widget populated
 */
abstract class Menu(val id: String, val label: String, val icon: String?, val isEnable: Boolean = true) {

    /**
     * Null unless set after construction. It is passed through unchanged to the built MenuItem.
     */
    var sortString: String? = null

    abstract fun toMenuItem(snappedPosition: GPoint, selectedElementId: String): MenuItem
}
