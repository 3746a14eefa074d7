/*
 * Binds the metadata definition schema id to the SysML MetadataDefinition class through the node
 * define base.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.MetadataDefinition
import org.eclipse.syson.sysml.SysmlPackage

object MetadataDefinitionDefine : AbstractV2NodeDefine<MetadataDefinition>() {
    override fun schemaId(): String = "Systems-Metadata-MetadataDefinition"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.metadataDefinition

    /**
     * Every metadata definition gets metadataDef, whatever element is passed in.
     */
    override fun getDefaultName(element: MetadataDefinition): String = "metadataDef"
}
