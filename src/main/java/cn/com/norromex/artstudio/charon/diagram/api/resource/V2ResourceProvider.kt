/*
 * Provides SysML resources whose root is one new, empty Namespace, and registers the SysML package
 * for them.
 */
package cn.com.norromex.artstudio.charon.diagram.api.resource

import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.AbstractResourceProvider

import jakarta.inject.Inject

import org.eclipse.emf.ecore.EPackage
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

class V2ResourceProvider @Inject constructor(resourceSet: ResourceSet) :
    AbstractResourceProvider<Namespace>(resourceSet) {
    /**
     * Adds nothing, so the new Namespace root stays empty.
     */
    override fun fillRootContent(root: Namespace, args: Map<String, Any?>) {}
    override fun createRoot(): List<Namespace> = listOf(SysmlFactory.eINSTANCE.createNamespace())

    override fun getEPackage(): EPackage = SysmlPackage.eINSTANCE
}
