/*
 * Registers the node definition for terminate action usages, linking its schema id to the SysML
 * EClass and giving an empty default name.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TerminateActionUsage

/** @Description 终止操作 */
object TerminateActionUsageDefine : AbstractV2NodeDefine<TerminateActionUsage>() {

    override fun schemaId(): String = "Systems-Actions-TerminateActionUsage"

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.terminateActionUsage

    /**
     * Ignores the element and always returns an empty string.
     */
    override fun getDefaultName(element: TerminateActionUsage): String = ""
}
