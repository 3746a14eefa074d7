/*
 * Registers the SysML Interaction metaclass as a node definition with schema id
 * Kernel-Interactions-Interaction; only the id and the EClass are supplied here.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Interaction
import org.eclipse.syson.sysml.SysmlPackage

object InteractionDefine : AbstractV2NodeDefine<Interaction>() {
    override fun schemaId(): String = "Kernel-Interactions-Interaction"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.interaction
    }
}
