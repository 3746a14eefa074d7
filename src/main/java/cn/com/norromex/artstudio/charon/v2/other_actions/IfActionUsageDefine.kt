/*
 * Registers SysML if action usages as a node kind under schema id "Systems-Actions-IfActionUsage",
 * bound to the if-action EClass, with default name "if"; creation is left to AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.other_actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.IfActionUsage
import org.eclipse.syson.sysml.SysmlPackage

object IfActionUsageDefine : AbstractV2NodeDefine<IfActionUsage>() {

    override fun schemaId(): String {
        return "Systems-Actions-IfActionUsage"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.ifActionUsage
    }

    override fun getDefaultName(element: IfActionUsage): String {
        return "if"
    }
}
