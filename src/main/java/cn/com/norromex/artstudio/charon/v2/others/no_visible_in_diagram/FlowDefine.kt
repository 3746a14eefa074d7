/*
 * Associates schema id Kernel-Interactions-Flow with the SysML Flow metaclass as a node
 * definition; the getter reads the package singleton on every access.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Flow
import org.eclipse.syson.sysml.SysmlPackage

object FlowDefine : AbstractV2NodeDefine<Flow>() {
    override fun schemaId(): String = "Kernel-Interactions-Flow"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.flow
    }
}
