/*
 * Prepares a resource set for UML by initialising the UML resources and registering the UML
 * package under its nsURI. It also maps the "notation" file extension to UUIDXMIResourceFactory.
 */
package cn.com.norromex.artstudio.charon.diagram.api.resource.set

import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.UUIDXMIResourceFactory
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.set.ResourceSetFiller

import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.resources.util.UMLResourcesUtil

class UMLResourceSetFiller : ResourceSetFiller {
    override fun getPackageId(): String = "http://www.eclipse.org/uml2/5.0.0/UML"

    override fun setRegistry(resourceSet: ResourceSet) {
        UMLResourcesUtil.init(resourceSet)
        // Registers the UML package under its own nsURI, in addition to the UMLResourcesUtil.init
        // call above.
        resourceSet.packageRegistry.put(UMLPackage.eINSTANCE.nsURI, UMLPackage.eINSTANCE)
    }

    override fun setFactoryRegistry(resourceSet: ResourceSet) {
        // Files whose names end in ".notation" are loaded and saved through
        // UUIDXMIResourceFactory.
        resourceSet.resourceFactoryRegistry.extensionToFactoryMap.put("notation", UUIDXMIResourceFactory())
    }
}
