/*
 * Registers SysML ViewUsage elements as diagram nodes, binding the schema identifier to the view
 * usage metaclass and naming each new element "view".
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.ViewUsage

object ViewUsageDefine : AbstractV2NodeDefine<ViewUsage>() {
    override fun schemaId(): String {
        return "Systems-Views-ViewUsage"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.viewUsage
    }

    override fun getDefaultName(element: ViewUsage): String {
        return "view"
    }
}
