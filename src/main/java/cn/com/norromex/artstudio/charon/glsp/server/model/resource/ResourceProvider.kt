/*
 * Declares how an EMF EPackage is supplied and how resources are created with arguments or loaded
 * by URI.
 */
package cn.com.norromex.artstudio.charon.glsp.server.model.resource

import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.EPackage
import org.eclipse.emf.ecore.resource.Resource

interface ResourceProvider {

    fun getEPackage(): EPackage

    fun createResource(resourceURI: URI, args: Map<String, Any?>): Resource

    fun loadResource(resourceURI: URI): Resource
}
