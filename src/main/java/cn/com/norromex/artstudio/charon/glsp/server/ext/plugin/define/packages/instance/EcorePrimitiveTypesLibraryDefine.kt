/*
 * Describes the Ecore primitive types library as a built-in entry, exposing fixed name, kind and
 * pathmap URI values through PackageDefine.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance

import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageDefine
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageEnum

class EcorePrimitiveTypesLibraryDefine : PackageDefine {
    override val name: String = "Ecore PrimitiveTypes Library"

    /**
     * Libraries are typed PACKAGE here, even though their URI sits under UML_LIBRARIES.
     */
    override val type: PackageEnum = PackageEnum.PACKAGE

    override val packageId: String = "pathmap://UML_LIBRARIES/EcorePrimitiveTypes.library.uml"

    override val isBuiltIn: Boolean = true
}
