/*
 * Registers the SysML Function metaclass under schema id Kernel-Functions-Function as a node
 * definition that adds no creation logic of its own.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Function
import org.eclipse.syson.sysml.SysmlPackage

object FunctionDefine : AbstractV2NodeDefine<Function>() {
    override fun schemaId(): String = "Kernel-Functions-Function"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.function
    }
}
