/*
 * Singleton node define for SysML LibraryPackage, supplying only its schema id and EClass; default
 * naming and creation are inherited unchanged.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.LibraryPackage
import org.eclipse.syson.sysml.SysmlPackage

object LibraryPackageDefine : AbstractV2NodeDefine<LibraryPackage>() {

    override fun schemaId(): String = "Kernel-Packages-LibraryPackage"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.libraryPackage
}
