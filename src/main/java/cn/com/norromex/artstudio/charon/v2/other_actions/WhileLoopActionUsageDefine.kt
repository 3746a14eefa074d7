/*
 * Registers SysML while-loop action usages as a node kind under schema id
 * "Systems-Actions-WhileLoopActionUsage", bound to the while-loop EClass, with default name
 * "while"; creation is left to AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.other_actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.WhileLoopActionUsage

object WhileLoopActionUsageDefine : AbstractV2NodeDefine<WhileLoopActionUsage>() {
    override fun schemaId(): String {
        return "Systems-Actions-WhileLoopActionUsage"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.whileLoopActionUsage
    }

    override fun getDefaultName(element: WhileLoopActionUsage): String {
        return "while"
    }
}
