/*
 * Resolves EMF object URIs from its own resources first and, for URIs under the delegate prefix,
 * from a wrapped resource set, loading only into itself.
 */
package cn.com.norromex.artstudio.parrot.model

import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl

class DelegatingResourceSet(
    val delegate: ResourceSet,
    private val delegatePrefix: URI = URI.createPlatformResourceURI("/", true),
) : ResourceSetImpl() {
    init {
        XmiResourceSetConfigurator.configure(this)
    }

    /**
     * Both earlier lookups pass false, so loading happens only in this set, and only after the
     * others miss; by default the prefix is the platform-resource root.
     */
    override fun getEObject(
        uri: URI,
        loadOnDemand: Boolean,
    ): EObject? =
        super.getEObject(uri, false)
            ?: if (uri.toString().startsWith(delegatePrefix.toString())) {
                delegate.getEObject(uri, false) ?: super.getEObject(uri, loadOnDemand)
            } else {
                super.getEObject(uri, loadOnDemand)
            }
}
