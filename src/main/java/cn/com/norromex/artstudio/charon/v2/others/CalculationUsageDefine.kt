/*
 * Binds CalculationUsage to the shared node-define base through a schema id and its SysML EClass;
 * everything except the default name comes from the base.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.CalculationUsage
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Node define for CalculationUsage.
 */
object CalculationUsageDefine : AbstractV2NodeDefine<CalculationUsage>() {

    /**
     * The schema id is a fixed hyphen-separated string.
     */
    override fun schemaId(): String = "Systems-Calculations-CalculationUsage"

    /**
     * This is a getter, so the EClass is read from the SysML package singleton on each access.
     */
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.calculationUsage

    /**
     * Default name prefix "calc" for new calculation usages.
     */
    override fun getDefaultName(element: CalculationUsage): String = "calc"
}
