/*
 * Binds the SysML Metaclass EClass, read from the SysML package singleton, to a fixed schema id as
 * a node definition.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Metaclass
import org.eclipse.syson.sysml.SysmlPackage

object SysML2MetaclassDefine : AbstractV2NodeDefine<Metaclass>() {
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.metaclass

    /**
     * The id is a constant, so every call returns the same string.
     */
    override fun schemaId(): String = "Kernel-Metadata-Metaclass"

}
