/*
 * Builds EMF URI mappings and finds profile folders on the classpath.
 */
package cn.com.norromex.artstudio.charon.diagram.api.resource

import org.eclipse.emf.common.util.URI

object ProfileFillerHelper {

    /**
     * Maps uriString, the platform plugin URI and the platform resource URI all to locationUri,
     * with each folder URI ending in "/".
     */
    fun mapURIs(uriMap: MutableMap<URI, URI>, uriString: String, locationUri: URI, artifactId: String) {
        var uri = URI.createURI(uriString)
        if (!uri.hasTrailingPathSeparator()) {
            uri = uri.appendSegment("")
        }
        var locationUri = locationUri
        if (!locationUri.hasTrailingPathSeparator()) {
            locationUri = locationUri.appendSegment("")
        }
        uriMap[uri] = locationUri
        // Also map the platform plugin and platform resource URIs of the location's folder to the same location
        val lastPathSegment = locationUri.segment(locationUri.segmentCount() - 2)
        val platformURI = String.format("%s/%s/", artifactId, lastPathSegment)
        var pluginURI = URI.createPlatformPluginURI(platformURI, true)
        uriMap[pluginURI] = locationUri
        pluginURI = URI.createPlatformResourceURI(platformURI, true)
        uriMap[pluginURI] = locationUri
    }

    fun getProfileResourcesURI(uri: String, packageName: String = "profiles"): URI {
        val umlMetamodel = URI.createURI(uri)
        val pathUmlMetamodel = String.format("$packageName/%s", umlMetamodel.lastSegment())
        // If the classpath has no resource at this path, the null URL makes the next line throw.
        val umlMetamodelURL = this.javaClass.classLoader.getResource(pathUmlMetamodel)
        // Drops the last two segments, which are the file name and the folder above it, e.g.
        // .../x/profiles/UML.uml becomes .../x/.
        return URI.createURI(umlMetamodelURL.toExternalForm(), true).trimSegments(2)
    }
}
