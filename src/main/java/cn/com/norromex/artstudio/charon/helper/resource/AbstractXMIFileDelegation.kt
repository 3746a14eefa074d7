/*
 * Resolves a classpath XMI file under a fixed folder. It returns the file directly when it lies on
 * disk, and otherwise copies it into a temporary file that is deleted when the JVM exits.
 */
package cn.com.norromex.artstudio.charon.helper.resource

import java.io.File
import org.eclipse.emf.ecore.resource.Resource

abstract class AbstractXMIFileDelegation : XMIDelegation {

  override fun getResource(): Resource {
    throw UnsupportedOperationException("Use getFile() instead")
  }

  abstract val fileName: String


  protected val fold = "/v2"

  override fun getFile(): File {
    // Adds a trailing slash when missing, so "/v2" and a fileName such as "a.xmi" resolve as
    // "/v2/a.xmi".
    val _fold = if (!this.fold.endsWith("/")) "$fold/" else fold
    val url = javaClass.getResource(_fold + fileName)
    if (url!!.protocol == "file") return File(url.toURI())
    // The temp name keeps only the last path part of fileName.
    val tmp = File.createTempFile("xmi", "-" + fileName.substringAfterLast('/'))
    tmp.deleteOnExit()
    url.openStream().use { input -> tmp.outputStream().use { input.copyTo(it) } }
    return tmp
  }
}
