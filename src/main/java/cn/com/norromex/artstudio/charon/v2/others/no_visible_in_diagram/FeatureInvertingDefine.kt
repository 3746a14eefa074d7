/*
 * Registers the SysML FeatureInverting relationship as a node definition, not an edge, under
 * schema id Core-Features-FeatureInverting, relying on AbstractV2NodeDefine for creation.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.FeatureInverting
import org.eclipse.syson.sysml.SysmlPackage

object FeatureInvertingDefine : AbstractV2NodeDefine<FeatureInverting>() {
    override fun schemaId(): String = "Core-Features-FeatureInverting"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.featureInverting
    }
}
