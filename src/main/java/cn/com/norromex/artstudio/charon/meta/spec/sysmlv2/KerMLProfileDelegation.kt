package cn.com.norromex.artstudio.charon.meta.spec.sysmlv2

import cn.com.norromex.artstudio.charon.helper.resource.AbstractXMIResourceDelegation
import org.eclipse.emf.ecore.resource.ResourceSet

/**
 * Gives the KerML file name and its pathmap root to the resource delegation.
 */
class KerMLProfileDelegation(resourceSet: ResourceSet): AbstractXMIResourceDelegation(resourceSet) {
    override val profileName: String
        get() = KERML_PROFILE_NAME
    override val pathmap: String
        get() = KERML_PROFILES_PATHMAP
}
