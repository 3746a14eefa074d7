/*
 * Binds the shared state-action definition to the EXIT kind, giving schema id
 * Systems-States-StateUsage-exitAction and default name exitAction.
 */
package cn.com.norromex.artstudio.charon.v2.states

import org.eclipse.syson.sysml.StateSubactionKind

object StateUsageExitActionDefine : AbstractStateUsageActionDefine() {
    override val stateSubactionKind: StateSubactionKind
        get() = StateSubactionKind.EXIT
    override val schemaIdSuffix: String
        get() = "exitAction"

}
