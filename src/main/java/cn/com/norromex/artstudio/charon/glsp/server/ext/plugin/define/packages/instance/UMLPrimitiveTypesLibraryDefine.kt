/*
 * Describes the UML primitive types library as a built-in entry, exposing constant name, PACKAGE
 * kind and pathmap URI through PackageDefine.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance

import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageDefine
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageEnum

class UMLPrimitiveTypesLibraryDefine : PackageDefine {
    override val name: String = "UML PrimitiveTypes Library"

    override val type: PackageEnum = PackageEnum.PACKAGE

    /**
     * Points to UMLPrimitiveTypes.library.uml under the UML_LIBRARIES pathmap root, not a local
     * file.
     */
    override val packageId: String = "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml"

    override val isBuiltIn: Boolean = true
}
