/*
 * Binds the shared state-action definition to the DO kind, giving schema id
 * Systems-States-StateUsage-doAction and default name doAction.
 */
package cn.com.norromex.artstudio.charon.v2.states

import org.eclipse.syson.sysml.StateSubactionKind

object StateUsageDoActionDefine : AbstractStateUsageActionDefine() {
    override val stateSubactionKind: StateSubactionKind
        get() = StateSubactionKind.DO
    override val schemaIdSuffix: String
        get() = "doAction"

}
