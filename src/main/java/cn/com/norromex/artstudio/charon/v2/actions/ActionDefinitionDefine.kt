/*
 * Describes the ActionDefinition node kind to AbstractV2NodeDefine by giving its schema id, its
 * SysML EClass and the fixed base name "actionDef" for new elements.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionDefinition
import org.eclipse.syson.sysml.SysmlPackage

object ActionDefinitionDefine : AbstractV2NodeDefine<ActionDefinition>() {
    override fun schemaId(): String {
        return "Systems-Actions-ActionDefinition"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.actionDefinition

    override fun getDefaultName(element: ActionDefinition): String {
        return "actionDef"
    }
}
