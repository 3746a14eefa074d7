/*
 * Registers RenderingDefinition as a node definition, linking the schema key
 * "Systems-Views-RenderingDefinition" to the matching EClass read from the SysML package singleton
 * on each access.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.RenderingDefinition
import org.eclipse.syson.sysml.SysmlPackage

object RenderingDefinitionDefine : AbstractV2NodeDefine<RenderingDefinition>() {
    override fun schemaId(): String = "Systems-Views-RenderingDefinition"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.renderingDefinition
}
