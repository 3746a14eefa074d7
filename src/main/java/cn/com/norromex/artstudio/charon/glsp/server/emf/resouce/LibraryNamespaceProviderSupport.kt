/*
 * Registers SysML library namespaces with the LibraryNamespaceProvider adapter of a resource set,
 * creating and attaching one if none exists. For a DelegatingResourceSet it only registers the
 * resources behind LibraryLoader's packages. For any other set, it first loads those library
 * resources into the set and then registers every resource the set holds, library-scheme URIs
 * first. A per-thread flag makes nested calls on the same thread return at once.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.resouce

import cn.com.norromex.artstudio.parrot.model.DelegatingResourceSet
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import kotlin.jvm.JvmStatic
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.util.LibraryNamespaceProvider

object LibraryNamespaceProviderSupport {
    /**
     * This is a per-thread reentrancy guard. It holds 1 while a populate call runs and is reset to
     * 0 in finally, even when an exception escapes.
     */
    private val populateDepth = ThreadLocal.withInitial { 0 }

    @JvmStatic
    fun populateLibraryNamespaceProvider(rs: ResourceSet) {
        if (populateDepth.get() > 0) {
            return
        }
        populateDepth.set(1)
        try {
            var provider = LibraryNamespaceProvider.get(rs)
            if (provider == null) {
                provider = LibraryNamespaceProvider(rs)
                rs.eAdapters().add(provider)
            }
            if (rs is DelegatingResourceSet) {
                addImmutableLibrariesFromLoader(provider!!)
                return
            }
            loadLibraryRootsIntoSessionResourceSet(rs)
            addImmutableLibrariesAllResources(provider!!, rs)
            // If the name "Parts::parts" still resolves to no Feature, the load and register pass
            // runs exactly one more time.
            if (provider!!.getNamespaceFromLibrary("Parts::parts", Feature::class.java) == null) {
                loadLibraryRootsIntoSessionResourceSet(rs)
                addImmutableLibrariesAllResources(provider!!, rs)
            }
        } finally {
            populateDepth.set(0)
        }
    }

    private fun addImmutableLibrariesFromLoader(provider: LibraryNamespaceProvider) {
        LibraryLoader.preloadStandardLibraries()
        for (root in LibraryLoader.getAllLibraryPackage()) {
            val eResource = root.eResource() ?: continue
            provider.addImmutableLibrariesNamespaces(eResource)
        }
    }

    private fun loadLibraryRootsIntoSessionResourceSet(rs: ResourceSet) {
        LibraryLoader.preloadStandardLibraries()
        for (root in LibraryLoader.getAllLibraryPackage()) {
            val eResource = root.eResource() ?: continue
            val uri = eResource.uri ?: continue
            // URIs already present in the set are skipped, so nothing is loaded twice. A
            // RuntimeException from one library is swallowed so the remaining libraries still
            // load.
            if (rs.getResource(uri, false) != null) {
                continue
            }
            try {
                rs.getResource(uri, true)
            } catch (ignored: RuntimeException) {
            }
        }
    }

    private fun addImmutableLibrariesAllResources(provider: LibraryNamespaceProvider, rs: ResourceSet) {
        // The list is copied so the loop below iterates a fixed snapshot. filter keeps the
        // original order, so [file:a, pathmap:b, platform:c] registers b, c, a.
        val snapshot: List<Resource> = rs.getResources().toList()
        // library resources are registered before all others
        val likely = snapshot.filter { r -> isLikelyLibraryResource(r.uri) }
        val others = snapshot.filter { r -> !isLikelyLibraryResource(r.uri) }
        for (resource in likely + others) {
            provider.addImmutableLibrariesNamespaces(resource)
        }
    }

    private fun isLikelyLibraryResource(uri: URI?): Boolean {
        if (uri == null) {
            return false
        }
        val scheme = uri.scheme()
        // Relative URIs have no scheme and count as non-library.
        return scheme != null && ("pathmap" == scheme || "platform" == scheme || "archive" == scheme)
    }
}
