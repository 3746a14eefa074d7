/*
 * Registers Succession as a node definition, mapping schema key "Kernel-Connectors-Succession" to
 * the EClass taken from the SysML package singleton.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Succession
import org.eclipse.syson.sysml.SysmlPackage

object SuccessionDefine : AbstractV2NodeDefine<Succession>() {
    override fun schemaId(): String = "Kernel-Connectors-Succession"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.succession
}
