/*
 * Registers the Structure metaclass as a node definition, mapping schema key
 * "Kernel-Structures-Structure" to the EClass taken from the SysML package singleton.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Structure
import org.eclipse.syson.sysml.SysmlPackage

object StructureDefine : AbstractV2NodeDefine<Structure>() {
    override fun schemaId(): String = "Kernel-Structures-Structure"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.structure
}
