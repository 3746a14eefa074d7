/*
 * Lazily builds a shared TypeCombine once, on first access, by creating a throwaway SemanticMenu
 * for the SysML Namespace class and keeping its typeRegistry.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.menu.item

import cn.com.norromex.artstudio.charon.diagram.tree.types.TypeCombine

import org.eclipse.syson.sysml.SysmlPackage

/**
 * V2 助手类，用于获取类型注册表
 */
object V2ElementMenuGroupHelper {
    val typeRegistry: TypeCombine by lazy {
        val tempMenu = SemanticMenu(
            SysmlPackage.eINSTANCE.namespace,
            "temp"
        )
        tempMenu.typeRegistry
    }
}
