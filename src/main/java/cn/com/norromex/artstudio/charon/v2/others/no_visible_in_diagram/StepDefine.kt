/*
 * Registers the Step metaclass as a node definition, mapping schema key "Kernel-Behaviors-Step" to
 * its EClass from the SysML package.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Step
import org.eclipse.syson.sysml.SysmlPackage

object StepDefine : AbstractV2NodeDefine<Step>() {
    override fun schemaId(): String = "Kernel-Behaviors-Step"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.step
}
