/*
 * Maps the enumeration definition schema id onto the SysML EnumerationDefinition class as a node
 * define whose default name is enumDef.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.EnumerationDefinition
import org.eclipse.syson.sysml.SysmlPackage

object EnumerationDefinitionDefine : AbstractV2NodeDefine<EnumerationDefinition>() {
    override fun schemaId(): String = "Systems-Enumerations-EnumerationDefinition"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.enumerationDefinition
    /**
     * An owner of this class is also what makes EnumerationUsageDefine attach new usages through a
     * VariantMembership.
     */
    override fun getDefaultName(element: EnumerationDefinition): String = "enumDef"
}
