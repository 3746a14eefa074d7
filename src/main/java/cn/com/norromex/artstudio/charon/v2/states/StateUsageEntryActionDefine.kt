/*
 * Binds the shared state-action definition to the ENTRY kind, giving schema id
 * Systems-States-StateUsage-entryAction and default name entryAction.
 */
package cn.com.norromex.artstudio.charon.v2.states

import org.eclipse.syson.sysml.StateSubactionKind

object StateUsageEntryActionDefine : AbstractStateUsageActionDefine() {
    override val stateSubactionKind: StateSubactionKind
        get() = StateSubactionKind.ENTRY
    override val schemaIdSuffix: String
        get() = "entryAction"
}
