/*
 * Maps the part definition schema id to the SysML PartDefinition class as a node define.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.SysmlPackage

object PartDefinitionDefine : AbstractV2NodeDefine<PartDefinition>() {
    override fun schemaId() = "Systems-Parts-PartDefinition"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.partDefinition

    /**
     * The default name partDef is returned regardless of the element passed in.
     */
    override fun getDefaultName(element: PartDefinition): String = "partDef"
}
