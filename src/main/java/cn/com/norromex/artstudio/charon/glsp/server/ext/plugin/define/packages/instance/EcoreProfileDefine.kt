/*
 * Describes the Ecore profile as a built-in entry, with fixed PackageDefine values for name, kind
 * and pathmap URI.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance

import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageDefine
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageEnum

class EcoreProfileDefine : PackageDefine {

    override val name: String = "Ecore Profile"

    /**
     * PROFILE, unlike the metamodel and library entries in this package, which use PACKAGE.
     */
    override val type: PackageEnum = PackageEnum.PROFILE

    override val packageId: String = "pathmap://UML_PROFILES/Ecore.profile.uml"

    override val isBuiltIn: Boolean = true

}
