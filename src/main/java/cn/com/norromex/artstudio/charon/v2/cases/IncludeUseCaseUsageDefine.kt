/*
 * Ties the SysML IncludeUseCaseUsage class to the schema id "Systems-UseCases-IncludeUseCaseUsage"
 * and names new instances "includeUseCase"; all other behaviour comes from AbstractFeatureDefine.
 */
package cn.com.norromex.artstudio.charon.v2.cases

import cn.com.norromex.artstudio.charon.v2.others.AbstractFeatureDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.IncludeUseCaseUsage
import org.eclipse.syson.sysml.SysmlPackage

object IncludeUseCaseUsageDefine : AbstractFeatureDefine<IncludeUseCaseUsage>() {
    override fun schemaId() = "Systems-UseCases-IncludeUseCaseUsage"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.includeUseCaseUsage

    override fun getDefaultName(element: IncludeUseCaseUsage) = "includeUseCase"
}
