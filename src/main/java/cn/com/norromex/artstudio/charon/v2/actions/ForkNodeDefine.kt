/*
 * Configures ControlNodeDefine for SysML fork nodes with their schema id and EClass. The empty
 * default name makes the shared create path skip naming.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ControlNode
import org.eclipse.syson.sysml.SysmlPackage

object ForkNodeDefine : ControlNodeDefine() {

    override fun schemaId(): String {
        return "Systems-Actions-ForkNode"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.getForkNode()

    override fun getDefaultName(element: ControlNode): String {
        return ""
    }
}
