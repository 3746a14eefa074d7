/*
 * Describes a variant of action usage node that reuses ActionUsage's schema and EClass but has its
 * own identify and a semantic type id ending in "_done", so it stays distinct from
 * ActionUsageDefine.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlPackage

object DoneActionUsageDefine : AbstractV2NodeDefine<ActionUsage>() {
    override val identify: String = "done_action_usage"

    override fun schemaId(): String {
        return "Systems-Actions-ActionUsage"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.actionUsage

    /**
     * Returns an empty prefix, unlike the "action" prefix of ActionUsageDefine.
     */
    override fun getDefaultName(element: ActionUsage): String {
        return ""
    }

    override val semanticTypeId: String get() {
        // Shares its schemaId with ActionUsageDefine. The "_done" suffix keeps this type id
        // distinct, e.g. "<sysml2>_Systems-Actions-ActionUsage_done".
        return SYSML2 + "_" + schemaId() + "_done"
    }
}
