/*
 * Registers URI redirections for KerML. packageId is KERML_PATHMAP, and fillMapping points the
 * plugin, workspace-resource and pathmap prefixes at one folder through
 * ProfileFillerHelper.mapURIs.
 */
package cn.com.norromex.artstudio.charon.meta.spec.sysmlv2

import cn.com.norromex.artstudio.charon.helper.resource.MappingFiller
import cn.com.norromex.artstudio.charon.helper.resource.ProfileFillerHelper
import org.eclipse.emf.common.util.URI

class KerMLMappingFiller: MappingFiller {
    override val packageId: String get() {
        return KERML_PATHMAP
    }

    override fun fillMapping(uriMap: MutableMap<URI, URI>) {
        val artifactId = "cn.com.norromex.artstudio.charon.plugin.kerml"
        // Unlike the SysML filler, this looks up the resources URI with an extra v2 argument, and
        // every target ends in a v2 segment instead of profiles.
        val resourcesURI = ProfileFillerHelper.getProfileResourcesURI(KERML_PATHMAP, "v2")
        ProfileFillerHelper.mapURIs(uriMap, "platform:/plugin/$artifactId/v2/", resourcesURI.appendSegment("v2"), artifactId)
        ProfileFillerHelper.mapURIs(uriMap, "platform:/resource/$artifactId/v2/", resourcesURI.appendSegment("v2"), artifactId)
        ProfileFillerHelper.mapURIs(uriMap, KERML_PROFILES_PATHMAP, resourcesURI.appendSegment("v2"), artifactId)
    }
}
