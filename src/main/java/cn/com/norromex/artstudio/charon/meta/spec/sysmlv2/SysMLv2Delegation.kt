/*
 * Supplies sysmlv2-origin.xmi as the file name for AbstractXMIFileDelegation.
 */
package cn.com.norromex.artstudio.charon.meta.spec.sysmlv2

import cn.com.norromex.artstudio.charon.helper.resource.AbstractXMIFileDelegation

class SysMLv2Delegation: AbstractXMIFileDelegation() {
    override val fileName: String
        get() = SYSMLV2_PROFILE_NAME
}
