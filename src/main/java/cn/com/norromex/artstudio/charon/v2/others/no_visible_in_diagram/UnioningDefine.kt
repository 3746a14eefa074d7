/*
 * Binds the SysML Unioning EClass, read from the package singleton on each access, to a constant
 * Core Types schema id as a node definition.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Unioning

object UnioningDefine : AbstractV2NodeDefine<Unioning>() {
    override fun schemaId(): String = "Core-Types-Unioning"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.unioning
}
