/*
 * Describes the Standard profile as a built-in PROFILE entry whose PackageDefine values are all
 * constants.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance

import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageDefine
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageEnum

class StandardProfileDefine : PackageDefine {
    override val name: String = "Standard"

    override val type: PackageEnum = PackageEnum.PROFILE

    /**
     * Resolves through the UML_PROFILES pathmap root, shared with the Ecore and UML2 profile
     * entries.
     */
    override val packageId: String = "pathmap://UML_PROFILES/Standard.profile.uml"

    override val isBuiltIn: Boolean = true

}
