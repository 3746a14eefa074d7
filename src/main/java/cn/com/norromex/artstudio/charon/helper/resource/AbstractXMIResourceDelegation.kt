/*
 * Loads one resource through the given ResourceSet and caches it, so every later call returns the
 * same instance. getFile is unsupported here.
 */
package cn.com.norromex.artstudio.charon.helper.resource

import java.io.File
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.resource.ResourceSet

abstract class AbstractXMIResourceDelegation(private val resourceSet: ResourceSet) :
    XMIDelegation {
  private var cachedResource: Resource? = null

  override fun getResource(): Resource {
    if (null != cachedResource) return cachedResource!!
    cachedResource = resourceSet.getResource(URI.createURI(pathmap + profileName), true)
    return cachedResource!!
  }

  override fun getFile(): File {
    throw UnsupportedOperationException("Use getResource() instead")
  }

  abstract val pathmap: String

  abstract val profileName: String

}
