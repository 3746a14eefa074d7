/*
 * Defines a menu entry that, when chosen, sends a CreateNodeOperation for its diagram type at the
 * clicked position under the selected element, flagged as a semantic creation.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.menu.item

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation

class DiagramMenu(val diagramType: String, id: String, label: String, icon: String?, isEnable: Boolean) :
        Menu(id, label, icon, isEnable) {

    constructor(diagramType: String, label: String) : this(diagramType, diagramType, label, null, true)

    constructor(diagramType: String, label: String, isEnable: Boolean) : this(diagramType, diagramType, label, null, isEnable)

    /**
     * Unlike the primary constructor, icon comes after isEnable here; in every secondary
     * constructor the id is the diagram type.
     */
    constructor(diagramType: String, label: String, isEnable: Boolean, icon: String?) : this(diagramType, diagramType, label, icon, isEnable)

    @Suppress("UNCHECKED_CAST")
    override fun toMenuItem(snappedPosition: GPoint, selectedElementId: String): MenuItem {
        // Only the semanticOrNotation key is written, as "semantic"; other entries already in args
        // stay.
        val op =
                CreateNodeOperation(diagramType, snappedPosition, selectedElementId).also {
                    // reuse the existing args map, or attach a new one
                    if (it.args == null) it.args = LinkedHashMap()
                    (it.args as MutableMap<String, Any?>)["semanticOrNotation"] = "semantic"
                }

        return MenuItem(id, label, listOf(op), isEnable, icon, sortString)
    }
}
