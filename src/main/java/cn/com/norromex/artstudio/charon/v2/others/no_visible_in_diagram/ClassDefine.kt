/*
 * Registers the kernel Class as a node kind, keyed by a Kernel-Classes schema id.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage

/**
 * The type is fully qualified so that it is not confused with Kotlin's or Java's own Class.
 */
object ClassDefine : AbstractV2NodeDefine<org.eclipse.syson.sysml.Class>() {
    override fun schemaId(): String{
        return "Kernel-Classes-Class"
    }
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.getClass_()

}
