package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Creates an ActionUsage whose default name is empty, so it starts unnamed.
 */
object StartActionUsageDefine : AbstractV2NodeDefine<ActionUsage>() {
    override fun getIdentify(): String = "start_action_usage"

    /**
     * The id is built from DoneActionUsageDefine's schema id with a "_start" suffix, not from this
     * define's own schemaId().
     */
    override fun getSemanticTypeId(): String = SYSML2 + "_" + DoneActionUsageDefine.schemaId() + "_start"
    override fun schemaId(): String = "Systems-Actions-ActionUsage"
    override fun getEClass(): EClass = SysmlPackage.eINSTANCE.actionUsage
    override fun getDefaultName(element: ActionUsage): String {
        return ""
    }
}
