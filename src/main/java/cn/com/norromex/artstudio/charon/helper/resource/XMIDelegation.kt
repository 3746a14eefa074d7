package cn.com.norromex.artstudio.charon.helper.resource

import java.io.File
import org.eclipse.emf.ecore.resource.Resource

/**
 * XMI delegate is used to get a resource which is bases a file in local system or a
 * bundles resources
 *
 */
interface XMIDelegation {

  /**
   * The shown subclasses implement one of these two and throw UnsupportedOperationException from
   * the other.
   */
  fun getResource(): Resource

  fun getFile(): File
}
