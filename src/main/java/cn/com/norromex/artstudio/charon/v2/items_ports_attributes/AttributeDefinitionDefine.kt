/*
 * Binds the attribute definition schema id to the SysML AttributeDefinition class through the node
 * define base rather than the feature define base.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AttributeDefinition
import org.eclipse.syson.sysml.SysmlPackage

object AttributeDefinitionDefine : AbstractV2NodeDefine<AttributeDefinition>() {
    override fun schemaId(): String = "Systems-Attributes-AttributeDefinition"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.attributeDefinition
    /**
     * This is a fixed base name, so every attribute definition gets attributeDef regardless of the
     * element passed in.
     */
    override fun getDefaultName(element: AttributeDefinition): String = "attributeDef"
}
