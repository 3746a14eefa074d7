/*
 * Describes the Ecore metamodel as a built-in package entry, giving PackageDefine its display
 * name, package kind and pathmap URI as fixed values.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.instance

import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageDefine
import cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages.PackageEnum

class EcoreMetamodelDefine : PackageDefine {

    override val name: String = "Ecore Metamodel"

    override val type: PackageEnum = PackageEnum.PACKAGE

    /**
     * A pathmap URI under UML_METAMODELS rather than a filesystem path.
     */
    override val packageId: String = "pathmap://UML_METAMODELS/Ecore.metamodel.uml"

    override val isBuiltIn: Boolean = true

}
