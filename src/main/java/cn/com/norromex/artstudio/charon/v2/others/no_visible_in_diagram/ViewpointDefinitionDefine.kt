/*
 * Binds the SysML viewpoint definition EClass to a constant Systems Views schema id as a node
 * definition, and overrides the default name.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.ViewpointDefinition

object ViewpointDefinitionDefine : AbstractV2NodeDefine<ViewpointDefinition>() {
    override fun schemaId(): String = "Systems-Views-ViewpointDefinition"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.viewpointDefinition

    /**
     * The element is ignored, so every new viewpoint definition gets the same name, viewpointDef.
     */
    override fun getDefaultName(element: ViewpointDefinition): String = "viewpointDef"
}
