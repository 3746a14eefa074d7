/*
 * Creates the starting model files for a new project. A fresh resource set is prepared with the
 * SysML, notation and UML packages and a UUID-based XMI factory for sysml and notation files. A V2
 * provider and a notation provider share that set, and each creates one resource in the project
 * folder named after its EPackage.
 */
package cn.com.norromex.artstudio.charon.project

import cn.com.norromex.artstudio.charon.diagram.api.resource.NotationResourceProvider
import cn.com.norromex.artstudio.charon.diagram.api.resource.V2ResourceProvider
import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.AbstractResourceProvider
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.UUIDXMIResourceFactory
import cn.com.norromex.artstudio.charon.glsp.server.storage.ProjectResourceFactory
import cn.com.norromex.artstudio.parrot.model.ResourceSetProvider
import java.nio.file.Path
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.resources.util.UMLResourcesUtil

class V2ProjectResourceFactory : ProjectResourceFactory {

    override fun createProjectResources(projectPath: Path, projectType: String): List<Resource> {
        val resourceSet = createLightweightResourceSet()
        val v2Provider = V2ResourceProvider(resourceSet)
        // The notation provider takes the V2 provider, so the V2 provider must be built first.
        val notationProvider = NotationResourceProvider(v2Provider, resourceSet)
        return arrayOf<AbstractResourceProvider<*>>(v2Provider, notationProvider).map { provider ->
            val filePath = projectPath.resolve("model.${provider.getEPackage().name}")
            val uri = URI.createFileURI(filePath.toString())
            provider.createResource(uri, emptyMap())
        }
    }

    private fun createLightweightResourceSet(): ResourceSet {
        val resourceSet = ResourceSetProvider().get()
        resourceSet.packageRegistry[SysmlPackage.eINSTANCE.nsURI] = SysmlPackage.eINSTANCE
        resourceSet.packageRegistry[NotationPackage.eINSTANCE.nsURI] = NotationPackage.eINSTANCE
        // UMLResourcesUtil.init registers UML packages, resource factories and pathmaps on this
        // set, and the UML package is then also registered by nsURI directly.
        UMLResourcesUtil.init(resourceSet)
        resourceSet.packageRegistry[UMLPackage.eINSTANCE.nsURI] = UMLPackage.eINSTANCE
        // One factory instance serves both extensions, so files with either extension get the same
        // UUID XMI factory through this set's registry.
        val factory = UUIDXMIResourceFactory()
        resourceSet.resourceFactoryRegistry.extensionToFactoryMap["sysml"] = factory
        resourceSet.resourceFactoryRegistry.extensionToFactoryMap["notation"] = factory
        return resourceSet
    }
}
