/*
 * Registers URI redirections for the SysML profile. packageId identifies it by SYSML_PATHMAP, and
 * fillMapping hands uriMap to ProfileFillerHelper.mapURIs three times.
 */
package cn.com.norromex.artstudio.charon.meta.spec.sysml

import cn.com.norromex.artstudio.charon.helper.resource.MappingFiller
import cn.com.norromex.artstudio.charon.helper.resource.ProfileFillerHelper
import org.eclipse.emf.common.util.URI

class SysMLMappingFiller: MappingFiller {
    override val packageId: String get() {
        return SYSML_PATHMAP
    }

    override fun fillMapping(uriMap: MutableMap<URI, URI>) {
        val artifactId = "cn.com.norromex.artstudio.charon.plugin.sysml"
        val resourcesURI = ProfileFillerHelper.getProfileResourcesURI(SYSML_PATHMAP)
        // The plugin, workspace-resource and pathmap prefixes all target the same profiles folder
        // under the resources URI. A profile reached through any of the three therefore resolves
        // to one location.
        ProfileFillerHelper.mapURIs(uriMap, "platform:/plugin/$artifactId/profiles/", resourcesURI.appendSegment("profiles"), artifactId)
        ProfileFillerHelper.mapURIs(uriMap, "platform:/resource/$artifactId/profiles/", resourcesURI.appendSegment("profiles"), artifactId)
        ProfileFillerHelper.mapURIs(uriMap, PROFILES_PATHMAP, resourcesURI.appendSegment("profiles"), artifactId)
    }
}
