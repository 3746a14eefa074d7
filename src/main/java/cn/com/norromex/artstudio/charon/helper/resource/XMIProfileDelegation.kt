package cn.com.norromex.artstudio.charon.helper.resource

import org.eclipse.uml2.uml.Profile

interface XMIProfileDelegation : XMIDelegation {
  /**
   * Returns the profile held in this delegation's resource.
   */
  fun getProfile(): Profile
}
