/*
 * Configures ControlNodeDefine for SysML decision nodes with their schema id and EClass. The empty
 * default name makes the shared create path skip naming.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ControlNode
import org.eclipse.syson.sysml.SysmlPackage

object DecisionNodeDefine : ControlNodeDefine() {

    override fun schemaId(): String {
        return "Systems-Actions-DecisionNode"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.getDecisionNode()

    override fun getDefaultName(element: ControlNode): String {
        return ""
    }
}
