/*
 * Registers the Predicate metaclass as a node definition, mapping schema key
 * "Kernel-Functions-Predicate" to the EClass taken from the SysML package singleton.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Predicate
import org.eclipse.syson.sysml.SysmlPackage

object PredicateDefine : AbstractV2NodeDefine<Predicate>() {
    override fun schemaId(): String = "Kernel-Functions-Predicate"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.predicate
}
