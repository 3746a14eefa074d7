/*
 * Registers FlowDefinition as a node kind with schema id "Systems-Flows-FlowDefinition", backed by
 * the SysML flowDefinition EClass.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.FlowDefinition
import org.eclipse.syson.sysml.SysmlPackage

/**
 * flow define
 */
object FlowDefinitionDefine : AbstractV2NodeDefine<FlowDefinition>() {
    override fun schemaId(): String {
        return "Systems-Flows-FlowDefinition"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.flowDefinition
    }

    /**
     * Supplies an empty default name for new flow definitions.
     */
    override fun getDefaultName(element: FlowDefinition): String {
        return ""
    }

}
