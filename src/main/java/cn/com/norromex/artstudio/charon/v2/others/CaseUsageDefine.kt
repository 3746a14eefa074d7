/*
 * Singleton node define for SysML CaseUsage, giving its schema id, its EClass from the SysML
 * package, and "case" as the default name for new elements.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.CaseUsage
import org.eclipse.syson.sysml.SysmlPackage

object CaseUsageDefine : AbstractV2NodeDefine<CaseUsage>() {

    override fun schemaId(): String = "Systems-Cases-CaseUsage"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.caseUsage

    override fun getDefaultName(element: CaseUsage): String = "case"
}
