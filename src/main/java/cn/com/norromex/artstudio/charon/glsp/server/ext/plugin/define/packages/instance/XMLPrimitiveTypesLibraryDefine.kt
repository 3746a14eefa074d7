/*
 * Describes the XML primitive types library as a built-in entry, giving PackageDefine a fixed
 * name, PACKAGE kind and pathmap URI.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance

import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageDefine
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageEnum

class XMLPrimitiveTypesLibraryDefine : PackageDefine {
    override val name: String = "XML PrimitiveTypes Library"

    /**
     * PACKAGE, as for every library and metamodel entry; only profiles use PROFILE.
     */
    override val type: PackageEnum = PackageEnum.PACKAGE

    override val packageId: String = "pathmap://UML_LIBRARIES/XMLPrimitiveTypes.library.uml"

    override val isBuiltIn: Boolean = true
}
