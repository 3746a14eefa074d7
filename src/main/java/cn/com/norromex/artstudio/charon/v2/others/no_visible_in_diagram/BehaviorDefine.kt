/*
 * Registers the kernel Behavior as a node kind, pairing its SysML metaclass with a
 * Kernel-Behaviors schema id.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Behavior
import org.eclipse.syson.sysml.SysmlPackage

object BehaviorDefine : AbstractV2NodeDefine<Behavior>() {

    override fun schemaId(): String{
        return "Kernel-Behaviors-Behavior"
    }
    /**
     * The custom getter reads the Behavior metaclass from the SysML package on each access.
     */
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.behavior

}
