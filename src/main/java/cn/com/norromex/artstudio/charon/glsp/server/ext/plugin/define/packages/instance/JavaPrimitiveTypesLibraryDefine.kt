/*
 * Describes the Java primitive types library as a built-in package entry, returning constant name,
 * kind and pathmap URI through PackageDefine.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance

import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageDefine
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageEnum

class JavaPrimitiveTypesLibraryDefine : PackageDefine {
    override val name: String = "Java PrimitiveTypes Types Library"

    override val type: PackageEnum = PackageEnum.PACKAGE

    /**
     * Same UML_LIBRARIES pathmap prefix as the other primitive type libraries, differing only in
     * file name.
     */
    override val packageId: String = "pathmap://UML_LIBRARIES/JavaPrimitiveTypes.library.uml"

    override val isBuiltIn: Boolean = true
}
