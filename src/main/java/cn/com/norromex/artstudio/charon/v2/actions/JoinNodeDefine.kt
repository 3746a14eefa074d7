/*
 * Binds the join node schema id to SysML's JoinNode metaclass as a control node define.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ControlNode
import org.eclipse.syson.sysml.SysmlPackage

object JoinNodeDefine : ControlNodeDefine() {
    override fun schemaId(): String = "Systems-Actions-JoinNode"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.joinNode
    /**
     * Join nodes get an empty default name.
     */
    override fun getDefaultName(element: ControlNode): String {
        return ""
    }
}
