/*
 * Registers the generic ConstraintUsage node with the default name "constraint", inheriting
 * creation; its schema id separates it from the assumption and requirement variants on the same
 * metaclass.
 */
package cn.com.norromex.artstudio.charon.v2.constraints

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.SysmlPackage

object ConstraintUsageDefine : AbstractV2NodeDefine<ConstraintUsage>() {
    override fun schemaId(): String = "Systems-Constraints-ConstraintUsage"

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.constraintUsage

    override fun getDefaultName(element: ConstraintUsage): String = "constraint"
}
