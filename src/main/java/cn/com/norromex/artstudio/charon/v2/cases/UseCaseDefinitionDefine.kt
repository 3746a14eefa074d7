/*
 * Ties the SysML UseCaseDefinition class to the schema id "Systems-UseCases-UseCaseDefinition" and
 * names new instances "useCaseDef"; all other behaviour comes from AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.cases

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.UseCaseDefinition

object UseCaseDefinitionDefine : AbstractV2NodeDefine<UseCaseDefinition>() {
    override fun schemaId() = "Systems-UseCases-UseCaseDefinition"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.useCaseDefinition

    override fun getDefaultName(element: UseCaseDefinition) = "useCaseDef"
}
