/*
 * Registers SysML for-loop action usages as a node kind under schema id
 * "Systems-Actions-ForLoopActionUsage", bound to the for-loop EClass, with default name "for";
 * creation is left to AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.other_actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ForLoopActionUsage
import org.eclipse.syson.sysml.SysmlPackage

object ForLoopActionUsageDefine : AbstractV2NodeDefine<ForLoopActionUsage>() {
    override fun schemaId(): String {
        return "Systems-Actions-ForLoopActionUsage"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.forLoopActionUsage
    }

    override fun getDefaultName(element: ForLoopActionUsage): String {
        return "for"
    }
}
