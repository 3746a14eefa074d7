/*
 * Makes one element the sole content of the EMF resource for a file path, reusing the set's
 * resource or creating one.
 */
package cn.com.norromex.artstudio.parrot.interpreter

import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.syson.sysml.Element

fun filler(resourceSet: ResourceSet, uri: String, symbol: Element) {
    // Library resources are left untouched
    if (uri.contains("file:///library")) {
        return
    }
    val u = URI.createFileURI(uri)
    // With loadOnDemand false, a resource that is missing or fails to load falls back to
    // createResource.
    val resource =
        try {
            resourceSet.getResource(u, false)
        } catch (ignore: Exception) {
            null
        }
            ?: resourceSet.createResource(u)
    resource?.apply {
        contents.clear()
        contents.add(symbol)
    }
}
