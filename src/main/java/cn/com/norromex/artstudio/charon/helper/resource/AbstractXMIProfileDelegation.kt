/*
 * Lazily picks the first UML package from the delegated resource's contents, casts it to Profile,
 * and caches it, so later calls skip both the resource lookup and the search.
 */
package cn.com.norromex.artstudio.charon.helper.resource

import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.uml2.uml.Profile
import org.eclipse.uml2.uml.UMLPackage

abstract class AbstractXMIProfileDelegation(resourceSet: ResourceSet) :
    AbstractXMIResourceDelegation(resourceSet), XMIProfileDelegation {
  private var cachedProfile: Profile? = null

  override fun getProfile(): Profile {
    if (null != cachedProfile) return cachedProfile!!
    // The cast throws if the object found is not a Profile or is null.
    cachedProfile = EcoreUtil.getObjectByType(getResource().contents, UMLPackage.Literals.PACKAGE) as Profile
    return cachedProfile!!
  }
}
