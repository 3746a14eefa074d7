/*
 * Registers AnalysisCaseDefinition as a node kind, pairing its SysML metaclass with a schema id
 * under Systems-AnalysisCases.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AnalysisCaseDefinition
import org.eclipse.syson.sysml.SysmlPackage

object AnalysisCaseDefinitionDefine : AbstractV2NodeDefine<AnalysisCaseDefinition>() {
    override fun schemaId(): String{
        return "Systems-AnalysisCases-AnalysisCaseDefinition"
    }
    /**
     * The custom getter reads the metaclass from the SysML package singleton on every access.
     */
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.analysisCaseDefinition
}
