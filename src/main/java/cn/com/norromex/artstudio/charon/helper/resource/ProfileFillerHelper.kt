/*
 * Finds profile resources on the classpath and records URI map entries, so a package URI and
 * platform plugin and resource URIs all resolve to one folder.
 */
package cn.com.norromex.artstudio.charon.helper.resource

import java.net.URL
import org.eclipse.emf.common.util.URI

object ProfileFillerHelper {

  fun getProfileResourcesURI(uri: String, packageName: String = "profiles"): URI {
    val profileId: URI = URI.createURI(uri)
    val erpURL = "$packageName/%s".format(profileId.lastSegment())
    val erpRUL: URL = ProfileFillerHelper::class.java.classLoader.getResource(erpURL)!!
    // Drops the file name and the package folder, so ".../profiles/x.uml" gives the folder above
    // "profiles".
    return URI.createURI(erpRUL.toExternalForm(), true).trimSegments(2)
  }

  fun mapURIs(uriMap: MutableMap<URI, URI>, uriString: String, locationUri: URI, artifactId: String) {
    // map resource set
    val realPackage = URI.createURI(uriString)
    // An empty last segment adds a trailing slash, so the entry maps a whole folder prefix.
    val realPackageId = if (!realPackage.hasTrailingPathSeparator()) realPackage.appendSegment("") else realPackage

    var src = locationUri
    src = if (!src.hasTrailingPathSeparator()) src.appendSegment("") else src
    uriMap[realPackageId] = src

    // Because src ends with an empty segment, this takes the last real folder name, as in
    // ".../foo/1.0/" giving "1.0".
    val version = src.segment(src.segmentCount() - 2)
    //  platform:/plugin/{artifactId}/{version}/ and platform:/resource/{artifactId}/{version}/
    var platform = "%s/%s/".format(artifactId, version)
    uriMap[URI.createPlatformPluginURI(platform, true)] = src
    uriMap[URI.createPlatformResourceURI(platform, true)] = src
  }
}
