/*
 * Registers SysML ViewpointUsage elements as diagram nodes, binding a schema identifier to the
 * viewpoint usage metaclass.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.ViewpointUsage

object ViewpointUsageDefine : AbstractV2NodeDefine<ViewpointUsage>() {
    override fun schemaId(): String {
        return "Systems-Views-ViewpointUsage"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.viewpointUsage
    }

    /**
     * The element argument is ignored, so every new viewpoint starts with the same name.
     */
    override fun getDefaultName(element: ViewpointUsage): String {
        return "viewpoint"
    }
}
