/*
 * Ties the SysML UseCaseUsage class to the schema id "Systems-UseCases-UseCaseUsage" and names new
 * instances "useCase"; all other behaviour comes from AbstractFeatureDefine.
 */
package cn.com.norromex.artstudio.charon.v2.cases

import cn.com.norromex.artstudio.charon.v2.others.AbstractFeatureDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.UseCaseUsage

object UseCaseUsageDefine : AbstractFeatureDefine<UseCaseUsage>() {
    override fun schemaId() = "Systems-UseCases-UseCaseUsage"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.useCaseUsage

    override fun getDefaultName(element: UseCaseUsage) = "useCase"
}
