/*
 * Registers InterfaceDefinition as a V2 node kind by giving AbstractV2NodeDefine its EClass,
 * default name and schema id.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.InterfaceDefinition
import org.eclipse.syson.sysml.SysmlPackage

object InterfaceDefinitionDefine : AbstractV2NodeDefine<InterfaceDefinition>() {

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.interfaceDefinition

    /**
     * The element is ignored, so every instance gets the same name here.
     */
    override fun getDefaultName(element: InterfaceDefinition): String = "interfaceDef"

    override fun schemaId(): String = "Systems-Interfaces-InterfaceDefinition"
}
