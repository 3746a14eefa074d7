/*
 * Node-shaped counterpart of the Dependency edge definition. It shares the same schemaId but adds
 * an "_nary" suffix to its semantic type id and has its own identify, so both can be told apart.
 */
package cn.com.norromex.artstudio.charon.v2.otherRelationShips

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.SysmlPackage

object NAryDependencyDefine : AbstractV2NodeDefine<Dependency>() {
    override fun schemaId(): String = "Root-Dependencies-Dependency"
    override val semanticTypeId: String
        get() = "${SYSML2}_${schemaId()}_nary"
    override val identify: String
        get() = "nary_dependency"
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.dependency
}
