/*
 * Registers the kernel Association as a node kind rather than an edge, keyed by a
 * Kernel-Associations schema id.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Association
import org.eclipse.syson.sysml.SysmlPackage

object AssociationDefine : AbstractV2NodeDefine<Association>() {
    override fun schemaId(): String{
        return "Kernel-Associations-Association"
    }
    /**
     * The custom getter reads the Association metaclass from the SysML package on each access.
     */
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.association

}
