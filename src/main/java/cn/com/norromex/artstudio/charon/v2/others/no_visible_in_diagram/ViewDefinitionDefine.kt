/*
 * Binds the SysML view definition EClass to a constant schema id from the Systems Views group, as
 * a node definition.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.ViewDefinition

object ViewDefinitionDefine : AbstractV2NodeDefine<ViewDefinition>() {

    override fun schemaId(): String = "Systems-Views-ViewDefinition"

    /**
     * Each access evaluates the getter body again, reading from the package singleton.
     */
    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.viewDefinition
    }
}
