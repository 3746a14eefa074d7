/*
 * Defines a menu entry that holds child entries and renders them as a submenu with no action of
 * its own.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.menu.item

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem

open class MenuGroup(
        id: String,
        label: String,
        icon: String? = null,
        isEnable: Boolean = true,
        val menus: MutableList<Menu> = mutableListOf()
) : Menu(id, label, icon, isEnable) {

    /**
     * Copies the given list, so later additions to menus leave the caller's list untouched.
     */
    constructor(id: String, label: String, menus: List<Menu>) : this(id, label, null, true, menus.toMutableList())

    override fun toMenuItem(snappedPosition: GPoint, selectedElementId: String): MenuItem {
        // Children get the same position and element id, and nested groups recurse.
        val subMenus = this.menus.map { it.toMenuItem(snappedPosition, selectedElementId) }

        return MenuItem(id, label, emptyList(), icon, sortString, null, null, isEnable, false, subMenus)
    }
}
