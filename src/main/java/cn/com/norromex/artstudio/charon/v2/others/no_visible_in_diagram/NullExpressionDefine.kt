/*
 * Registers the SysML NullExpression metaclass as a node definition, pairing the schema key
 * "Kernel-Expressions-NullExpression" with the EMF EClass read from the SysML package singleton.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.NullExpression
import org.eclipse.syson.sysml.SysmlPackage

object NullExpressionDefine : AbstractV2NodeDefine<NullExpression>() {
    override fun schemaId(): String = "Kernel-Expressions-NullExpression"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.nullExpression
}
