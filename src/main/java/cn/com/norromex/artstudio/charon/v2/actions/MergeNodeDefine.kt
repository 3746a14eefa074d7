/*
 * Adapts ControlNodeDefine to SysML merge nodes by giving it the MergeNode schema id and
 * metaclass.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ControlNode
import org.eclipse.syson.sysml.SysmlPackage

object MergeNodeDefine : ControlNodeDefine() {
    override fun schemaId(): String = "Systems-Actions-MergeNode"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.mergeNode
    /**
     * Returns an empty string rather than a label.
     */
    override fun getDefaultName(element: ControlNode): String {
        return ""
    }

}
