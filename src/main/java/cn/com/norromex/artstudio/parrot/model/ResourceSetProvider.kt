/*
 * Creates a new EMF ResourceSet on each get call, applies the XMI and SysML setup, and maps the
 * platform resource root onto the library directory under the project root, so platform:/resource/
 * URIs load from local files.
 */
package cn.com.norromex.artstudio.parrot.model

import cn.com.norromex.artstudio.parrot.common.ResourceProvider
import jakarta.inject.Provider
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl

class ResourceSetProvider(private val libraryPath: String = libraryLoaderConfig.libraryPath) :
    Provider<ResourceSet> {
    override fun get(): ResourceSet {
        val resourceSet = ResourceSetImpl()
        XmiResourceSetConfigurator.configure(resourceSet)

        val platformProjectUri = URI.createPlatformResourceURI("/", true)

        val physicalPath = ResourceProvider.projectRoot.resolve(libraryPath)
        // The trailing slash makes this a prefix mapping, covering every file below the directory.
        val localFileUri = URI.createFileURI(physicalPath.toAbsolutePath().toString() + "/")

        val uriMap: MutableMap<URI?, URI?> = resourceSet.getURIConverter().getURIMap()
        uriMap.put(platformProjectUri, localFileUri)

        return resourceSet
    }
}
