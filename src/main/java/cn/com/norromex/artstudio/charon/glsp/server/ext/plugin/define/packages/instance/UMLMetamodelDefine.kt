/*
 * Describes the UML metamodel as a built-in package entry, with constant name, kind and pathmap
 * URI for PackageDefine.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance

import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageDefine
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageEnum

class UMLMetamodelDefine : PackageDefine {

    override val name: String = "UML Metamodel"

    override val type: PackageEnum = PackageEnum.PACKAGE

    /**
     * Shares the UML_METAMODELS pathmap root with the Ecore metamodel entry.
     */
    override val packageId: String = "pathmap://UML_METAMODELS/UML.metamodel.uml"

    override val isBuiltIn: Boolean = true

}
