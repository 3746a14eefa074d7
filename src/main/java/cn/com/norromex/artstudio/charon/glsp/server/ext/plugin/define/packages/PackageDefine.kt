/*
 * Describes a UML package or profile by ID and adds it to a model. packageUri parses packageId as
 * an EMF URI, isProfile follows type, and importOrApplyPackage loads the package from a
 * ResourceSet.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages

import cn.com.norromex.artstudio.charon.uml.base.applyProfile
import cn.com.norromex.artstudio.charon.uml.base.importPackage
import cn.com.norromex.artstudio.charon.uml.base.loadPackage
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.uml2.uml.Model
import org.eclipse.uml2.uml.Profile

interface PackageDefine {

    val type: PackageEnum

    val name: String

    val packageId: String

    val packageUri: URI
        get() = URI.createURI(packageId)

    val isBuiltIn: Boolean
        get() = false

    val isProfile: Boolean
        get() = type == PackageEnum.PROFILE

    /**
     * 从ResourceSet中加载并Import或者Apply此Package
     */
    fun importOrApplyPackage(model: Model, resourceSet: ResourceSet) {
        val pkg = loadPackage(resourceSet, this.packageUri)
        // A loaded Profile is first applied and then also imported; a null load does neither.
        if (pkg is Profile) {
            applyProfile(model, pkg, true)
        }
        if (pkg != null) {
            importPackage(model, pkg)
        }
    }

}
