/*
 * Maps the SysML Package class to the schema id "Kernel-Packages-Package". The class is reached
 * with backticks because package is a Kotlin keyword.
 */
package cn.com.norromex.artstudio.charon.v2.common

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage

object Syml2PackageDefine : AbstractV2NodeDefine<org.eclipse.syson.sysml.Package>() {
    override fun schemaId() = "Kernel-Packages-Package"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.`package`
}
