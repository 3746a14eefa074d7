/*
 * Singleton node define for SysML AnalysisCaseUsage, giving its schema id, its EClass from the
 * SysML package, and "analysis" as the default name for new elements.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AnalysisCaseUsage
import org.eclipse.syson.sysml.SysmlPackage

object AnalysisCaseUsageDefine : AbstractV2NodeDefine<AnalysisCaseUsage>() {

    override fun schemaId(): String = "Systems-AnalysisCases-AnalysisCaseUsage"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.analysisCaseUsage

    override fun getDefaultName(element: AnalysisCaseUsage): String = "analysis"
}
