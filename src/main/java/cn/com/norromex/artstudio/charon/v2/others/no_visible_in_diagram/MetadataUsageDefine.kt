/*
 * Associates schema id Systems-Metadata-MetadataUsage with the SysML MetadataUsage metaclass as a
 * node definition; the EClass getter reads the package singleton on each access.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.MetadataUsage
import org.eclipse.syson.sysml.SysmlPackage

object MetadataUsageDefine : AbstractV2NodeDefine<MetadataUsage>() {
    override fun schemaId(): String = "Systems-Metadata-MetadataUsage"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.metadataUsage
    }
}
