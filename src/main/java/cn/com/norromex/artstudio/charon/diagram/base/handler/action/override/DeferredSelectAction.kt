/*
 * Wraps a SelectAction so that the handler for this wrapper can dispatch the selection after the
 * model update instead of right away.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.action.override

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.SelectAction

/**
 * 延迟选择操作：用于撤销/重做会同时回传 selectedElementsIDs 和发送模型更新
 * 目标实例下，选择操作会早于模型更新
 * 该操作用于延迟发送选中的请求
 */
class DeferredSelectAction(val selectAction: SelectAction=SelectAction()): Action("deferredSelect") {
    /**
     * Prints only the wrapped selection's element IDs, which keeps log lines short.
     */
    override fun toString(): String {
        return "DeferredSelectAction(${selectAction.selectedElementsIDs})"
    }
}
