/*
 * Returns the editing domain's resource set and prepares it on every get call. Each mapping
 * contributes entries to URIConverter.URI_MAP, and each filler sets up the set's registries.
 * Library namespaces are populated last, after mappings and registries are in place.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.resouce

import cn.com.norromex.artstudio.charon.glsp.server.emf.plugin.mapping.MappingRegistry
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.set.ResourceSetFillerRegistry
import com.google.inject.Inject
import com.google.inject.Provider
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.resource.URIConverter
import org.eclipse.emf.edit.domain.EditingDomain

class ResourceSetProvider @Inject constructor(
    private val editingDomain: EditingDomain,
    private val fillerRegistry: ResourceSetFillerRegistry,
    private val mappingRegistry: MappingRegistry
) : Provider<ResourceSet> {

    override fun get(): ResourceSet {
        // 从 editingDomain 上拿ResourceSet
        val resourceSet = editingDomain.resourceSet

        // URI_MAP is a static map shared across the process, not one owned by this resource set.
        val mapping = URIConverter.URI_MAP
        mappingRegistry.all.forEach { it.fillMapping(mapping) }
        fillerRegistry.all.forEach {
            it.setRegistry(resourceSet)
            it.setFactoryRegistry(resourceSet)
        }
        LibraryNamespaceProviderSupport.populateLibraryNamespaceProvider(resourceSet)
        return resourceSet
    }
}
