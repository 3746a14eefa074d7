/*
 * Prepares a resource set for SysML by registering SysmlPackage under its nsURI. It also maps the
 * "sysml" file extension to UUIDXMIResourceFactory.
 */
package cn.com.norromex.artstudio.charon.diagram.api.resource.set

import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.UUIDXMIResourceFactory
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.set.ResourceSetFiller

import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.syson.sysml.SysmlPackage

class V2ResourceSetFiller : ResourceSetFiller {
    override fun getPackageId(): String = "http://www.eclipse.org/syson/sysml"

    override fun setRegistry(resourceSet: ResourceSet) {
        resourceSet.packageRegistry.put(SysmlPackage.eINSTANCE.nsURI, SysmlPackage.eINSTANCE)
    }

    override fun setFactoryRegistry(resourceSet: ResourceSet) {
        // Files whose names end in ".sysml" are loaded and saved through UUIDXMIResourceFactory.
        resourceSet.resourceFactoryRegistry.extensionToFactoryMap.put("sysml", UUIDXMIResourceFactory())
    }
}
