/*
 * Loads the SysML profile resource from its pathmap URI through the resource set, loading it on
 * demand, then defines that profile before applying it to the model.
 */
package cn.com.norromex.artstudio.charon.uml.base.stereotype

import cn.com.norromex.artstudio.charon.uml.base.applyProfile
import cn.com.norromex.artstudio.charon.uml.base.defineProfiles
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.uml2.uml.Model
import org.eclipse.uml2.uml.Profile
import org.eclipse.uml2.uml.UMLPackage

fun applySysMLProfile(resourceSet: ResourceSet, model: Model) {
    val sysmlProfileResource =
        resourceSet.getResource(URI.createURI("pathmap://SysML16_PROFILES/SysML.profile.uml"), true)
    // The first root object that is a UML Package is taken as the profile; if it is not a Profile,
    // or none exists, the cast throws.
    val sysmlProfile = EcoreUtil.getObjectByType(sysmlProfileResource.contents, UMLPackage.Literals.PACKAGE) as Profile
    defineProfiles(sysmlProfile)
    applyProfile(model, sysmlProfile, true)
}
