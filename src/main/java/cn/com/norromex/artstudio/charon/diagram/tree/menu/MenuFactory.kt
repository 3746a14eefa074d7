package cn.com.norromex.artstudio.charon.diagram.tree.menu

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject

/**
 * Implementations return the custom menu items for one selected element at the snapped position.
 */
interface MenuFactory {
    /**
     * 构建选中元素的自定义菜单
     */
    fun buildMenu(
        selectedElementId: String,
        selectedElement: EObject,
        snappedPosition: GPoint,
        registeredDiagramTypes: Set<String>,
    ): List<MenuItem>
}

/**
 * Label of the menu entry that creates an element of [eClass]: its metaclass name.
 */
fun genSemanticMenuLabel(eClass: EClass): String = eClass.name

/**
 * Id of that entry, in the "menu:sysml_<label>" form the other semantic menus use.
 */
fun genSemanticMenuId(eClass: EClass): String = "menu:sysml_${genSemanticMenuLabel(eClass)}"
