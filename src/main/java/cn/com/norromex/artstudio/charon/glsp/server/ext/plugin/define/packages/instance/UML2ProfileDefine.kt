/*
 * Describes the UML2 profile as a built-in entry, with constant name, PROFILE kind and pathmap URI
 * supplied through PackageDefine.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance

import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageDefine
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageEnum

class UML2ProfileDefine : PackageDefine {

    override val name: String = "UML2 Profile"

    override val type: PackageEnum = PackageEnum.PROFILE

    override val packageId: String = "pathmap://UML_PROFILES/UML2.profile.uml"

    /**
     * True in every entry of this package, so none of them is user-supplied.
     */
    override val isBuiltIn: Boolean = true

}
