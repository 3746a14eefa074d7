package cn.com.norromex.artstudio.charon.helper.resource

import org.eclipse.uml2.uml.Element

val systemUser: String
  get() = System.getProperty("user.name")

/**
 * Needs the element to be contained in a resource, since eResource() is null otherwise.
 */
val Element.xmiId: String
  get() = this.eResource().getURIFragment(this)
