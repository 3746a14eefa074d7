/*
 * Registers rendering usages as nodes with a schema id, an EClass and a default name, leaving
 * creation and placement to AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.RenderingUsage
import org.eclipse.syson.sysml.SysmlPackage

object RenderingUsageDefine : AbstractV2NodeDefine<RenderingUsage>() {
    override fun schemaId(): String {
        return "Systems-Views-RenderingUsage"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.renderingUsage

    /**
     * The same base name is returned for every element, whatever the element's state.
     */
    override fun getDefaultName(element: RenderingUsage): String {
        return "rendering"
    }
}
