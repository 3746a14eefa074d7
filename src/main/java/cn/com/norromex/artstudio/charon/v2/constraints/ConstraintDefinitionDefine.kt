/*
 * Registers the ConstraintDefinition node type under its schema id with the default name
 * "constraintDef"; with no doCreate override, creation is left to AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.constraints

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ConstraintDefinition
import org.eclipse.syson.sysml.SysmlPackage

object ConstraintDefinitionDefine : AbstractV2NodeDefine<ConstraintDefinition>() {
    override fun schemaId(): String = "Systems-Constraints-ConstraintDefinition"

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.constraintDefinition

    override fun getDefaultName(element: ConstraintDefinition): String = "constraintDef"
}
