/*
 * Defines the Evaluate entry, enabled only when a class is given and EvaluationSupportedTypes
 * accepts it; choosing it requests evaluation of the selected element.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.menu.item

import cn.com.norromex.artstudio.charon.diagram.base.action.ASRequestEvaluationAction
import cn.com.norromex.artstudio.charon.diagram.base.service.EvaluationSupportedTypes
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem
import org.eclipse.emf.ecore.EClass

class SimulationMenu(private val selectedElementClass: EClass? = null) : Menu(id = "simulation", "Evaluate", icon = null, isEnable = selectedElementClass?.let {
    EvaluationSupportedTypes.isEvaluatableType(it)
} ?: false) {

    override fun toMenuItem(snappedPosition: GPoint, selectedElementId: String): MenuItem {
        // The action takes a list, here holding just the selected element id; the position is
        // unused.
        val op = ASRequestEvaluationAction(listOf(selectedElementId))

        return MenuItem(id, label, listOf(op), isEnable, icon, sortString)
    }
}
