/*
 * Singleton node define for SysML Definition, supplying only its schema id and EClass; default
 * naming and creation are inherited unchanged.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.SysmlPackage

object DefinitionDefine : AbstractV2NodeDefine<Definition>() {
    override fun schemaId(): String = "Systems-DefinitionAndUsage-Definition"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.definition
}
