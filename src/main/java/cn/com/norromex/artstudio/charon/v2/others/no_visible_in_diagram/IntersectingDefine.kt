/*
 * Registers the SysML Intersecting relationship as a node definition, not an edge, keyed by schema
 * id Core-Types-Intersecting, with creation inherited unchanged.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Intersecting
import org.eclipse.syson.sysml.SysmlPackage

object IntersectingDefine : AbstractV2NodeDefine<Intersecting>() {
    override fun schemaId(): String = "Core-Types-Intersecting"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.intersecting
    }
}
