/*
 * Binds the SysML namespace import EClass to a constant Root Namespaces schema id as an edge
 * definition; both end type parameters are Namespace.
 */
package cn.com.norromex.artstudio.charon.v2.others.root_namespaces

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.NamespaceImport
import org.eclipse.syson.sysml.SysmlPackage

object NamespaceImportDefine : AbstractV2EdgeDefine<NamespaceImport, Namespace, Namespace>() {

    override fun schemaId(): String = "Root-Namespaces-NamespaceImport"

    /**
     * The getter has no backing field, so each access reads the EClass from the package singleton.
     */
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.namespaceImport
}
