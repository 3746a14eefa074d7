package cn.com.norromex.artstudio.charon.meta.spec.sysml

import cn.com.norromex.artstudio.charon.helper.resource.AbstractXMIProfileDelegation
import org.eclipse.emf.ecore.resource.ResourceSet

/**
 * Locates the SysML profile through the "SysML.profile.uml" name and the SysML profiles pathmap
 * root.
 */
class SysMLProfileDelegation(resourceSet: ResourceSet): AbstractXMIProfileDelegation(resourceSet) {
    override val profileName: String
        get() = PROFILE_NAME
    override val pathmap: String
        get() = PROFILES_PATHMAP
}
