/*
 * Registers AssociationStructure as a node kind, pairing its SysML metaclass with a schema id
 * under Kernel-Associations.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AssociationStructure
import org.eclipse.syson.sysml.SysmlPackage

object AssociationStructureDefine : AbstractV2NodeDefine<AssociationStructure>() {
    override fun schemaId(): String{
        return "Kernel-Associations-AssociationStructure"
    }
    /**
     * The custom getter reads the metaclass from the SysML package singleton on every access.
     */
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.associationStructure

}
