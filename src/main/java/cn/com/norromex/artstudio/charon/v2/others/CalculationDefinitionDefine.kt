/*
 * Singleton node define for SysML CalculationDefinition, giving only its schema id and EClass;
 * default naming and creation are inherited unchanged from AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.CalculationDefinition
import org.eclipse.syson.sysml.SysmlPackage

object CalculationDefinitionDefine : AbstractV2NodeDefine<CalculationDefinition>() {

    override fun schemaId(): String = "Systems-Calculations-CalculationDefinition"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.calculationDefinition
}
