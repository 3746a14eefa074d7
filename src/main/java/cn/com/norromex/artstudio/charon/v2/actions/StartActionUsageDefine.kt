/*
 * Defines a start variant of the SysML ActionUsage node with an empty default name, overriding
 * AbstractV2NodeDefine's ids, schema id and metaclass.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlPackage

object StartActionUsageDefine : AbstractV2NodeDefine<ActionUsage>() {
    override val identify: String get() = "start_action_usage"

    /**
     * Uses DoneActionUsageDefine.schemaId() rather than this object's own schemaId(), so changing
     * that object's schema id also changes this id; the "_start" suffix is appended.
     */
    override val semanticTypeId: String get() = SYSML2 + "_" + DoneActionUsageDefine.schemaId() + "_start"
    override fun schemaId(): String = "Systems-Actions-ActionUsage"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.actionUsage
    override fun getDefaultName(element: ActionUsage): String {
        return ""
    }
}
