/*
 * Helpers for the current OS user name and an element's fragment ID within its resource.
 */
package cn.com.norromex.artstudio.charon.helper.resource

import org.eclipse.uml2.uml.Element

fun getSystemUser(): String = System.getProperty("user.name")

fun Element.getXmiId(): String = this.eResource().getURIFragment(this)
