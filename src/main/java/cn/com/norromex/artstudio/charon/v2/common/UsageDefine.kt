/*
 * Ties the generic SysML Usage class to the schema id "Systems-DefinitionAndUsage-Usage" and names
 * new instances "usage"; all other behaviour comes from AbstractFeatureDefine.
 */
package cn.com.norromex.artstudio.charon.v2.common

import cn.com.norromex.artstudio.charon.v2.others.AbstractFeatureDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Usage

object UsageDefine : AbstractFeatureDefine<Usage>() {
    override fun schemaId() = "Systems-DefinitionAndUsage-Usage"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.usage

    override fun getDefaultName(element: Usage) = "usage"
}
