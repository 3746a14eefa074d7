/*
 * Maps SysML PerformActionUsage onto AbstractV2NodeDefine with its schema id, metaclass and
 * default name.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.PerformActionUsage
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Does not override identify or semanticTypeId, so whatever AbstractV2NodeDefine provides for
 * those applies here.
 */
object PerformActionUsageDefine : AbstractV2NodeDefine<PerformActionUsage>() {

    override fun schemaId(): String = "Systems-Actions-PerformActionUsage"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.performActionUsage
    override fun getDefaultName(element: PerformActionUsage): String {
        return "performAction"
    }
}
