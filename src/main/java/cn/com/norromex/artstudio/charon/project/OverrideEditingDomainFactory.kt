/*
 * Supplies EMF editing domains with UML-aware parts: an adapter factory that puts UML, Ecore and
 * reflective item providers in front of the global descriptor registry, and a resource set built
 * over the standard library's resource set with a cross-reference adapter attached.
 */
package cn.com.norromex.artstudio.charon.project

import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.DefaultEditingDomainFactory
import cn.com.norromex.artstudio.parrot.model.DelegatingResourceSet
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import org.eclipse.emf.common.notify.AdapterFactory
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.util.ECrossReferenceAdapter
import org.eclipse.emf.edit.provider.ComposedAdapterFactory
import org.eclipse.uml2.uml.edit.providers.UMLItemProviderAdapterFactory
import org.eclipse.uml2.uml.edit.providers.UMLReflectiveItemProviderAdapterFactory
import org.eclipse.uml2.uml.edit.providers.UMLResourceItemProviderAdapterFactory

class OverrideEditingDomainFactory : DefaultEditingDomainFactory() {
    override fun createAdapterFactory(): AdapterFactory {
        // Factories added below are searched in the order added, before the registry's
        // descriptors, so the UML item providers win over Ecore and the reflective fallback when
        // they support the same type.
        val adapterFactory = ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE)

        adapterFactory.addAdapterFactory(UMLResourceItemProviderAdapterFactory())
        adapterFactory.addAdapterFactory(UMLItemProviderAdapterFactory())
        adapterFactory.addAdapterFactory(EcoreItemProviderAdapterFactory())
        adapterFactory.addAdapterFactory(UMLReflectiveItemProviderAdapterFactory())
        return adapterFactory
    }

    override fun createResourceSet(): ResourceSet {
        val libraryRs = LibraryLoader.getStandardLibraryContext().resourceSet
        val resourceSet = DelegatingResourceSet(libraryRs)
        // Attaches the cross-reference adapter only if none is present, so inverse-reference
        // lookups work without a second adapter indexing the same contents.
        if (resourceSet.eAdapters().none { it is ECrossReferenceAdapter }) {
            resourceSet.eAdapters().add(ECrossReferenceAdapter())
        }
        return resourceSet
    }
}
