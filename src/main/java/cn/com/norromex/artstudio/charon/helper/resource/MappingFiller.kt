/*
 * Contract for adding URI-to-URI redirections into a map, tied to a package ID.
 */
package cn.com.norromex.artstudio.charon.helper.resource

import org.eclipse.emf.common.util.URI

interface MappingFiller {

  val packageId: String

  fun fillMapping(uriMap: MutableMap<URI, URI>)

}
