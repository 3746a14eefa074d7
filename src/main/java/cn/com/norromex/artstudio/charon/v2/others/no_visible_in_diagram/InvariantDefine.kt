/*
 * Binds schema id Kernel-Functions-Invariant to the SysML Invariant metaclass as a node
 * definition, leaving all creation behavior to AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Invariant
import org.eclipse.syson.sysml.SysmlPackage

object InvariantDefine : AbstractV2NodeDefine<Invariant>() {
    override fun schemaId(): String = "Kernel-Functions-Invariant"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.invariant
    }
}
