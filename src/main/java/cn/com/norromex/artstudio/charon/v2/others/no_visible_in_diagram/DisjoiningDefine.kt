/*
 * Registers the SysML Disjoining metaclass as a node definition keyed by schema id
 * Core-Types-Disjoining, with creation left entirely to AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Disjoining
import org.eclipse.syson.sysml.SysmlPackage

object DisjoiningDefine : AbstractV2NodeDefine<Disjoining>() {
    override fun schemaId(): String = "Core-Types-Disjoining"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.disjoining
    }
}
