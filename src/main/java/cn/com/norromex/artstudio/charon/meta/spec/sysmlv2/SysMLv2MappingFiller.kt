/*
 * Registers URI redirections for SysML v2. packageId is SYSMLV2_PATHMAP, and fillMapping points
 * the plugin, workspace-resource and pathmap prefixes at one folder through
 * ProfileFillerHelper.mapURIs.
 */
package cn.com.norromex.artstudio.charon.meta.spec.sysmlv2

import cn.com.norromex.artstudio.charon.helper.resource.MappingFiller
import cn.com.norromex.artstudio.charon.helper.resource.ProfileFillerHelper
import org.eclipse.emf.common.util.URI

class SysMLv2MappingFiller: MappingFiller {
    override val packageId: String get() {
        return SYSMLV2_PATHMAP
    }

    override fun fillMapping(uriMap: MutableMap<URI, URI>) {
        val artifactId = "cn.com.norromex.artstudio.charon.plugin.sysmlv2"
        // As for KerML, this looks up the resources URI with a v2 argument, and all three targets
        // share the v2 segment under it.
        val resourcesURI = ProfileFillerHelper.getProfileResourcesURI(SYSMLV2_PATHMAP, "v2")
        ProfileFillerHelper.mapURIs(uriMap, "platform:/plugin/$artifactId/v2/", resourcesURI.appendSegment("v2"), artifactId)
        ProfileFillerHelper.mapURIs(uriMap, "platform:/resource/$artifactId/v2/", resourcesURI.appendSegment("v2"), artifactId)
        ProfileFillerHelper.mapURIs(uriMap, SYSMLV2_PROFILES_PATHMAP, resourcesURI.appendSegment("v2"), artifactId)
    }
}
