/*
 * Receives a DeferredSelectAction and does not apply the selection at once. It registers the inner
 * SelectAction with the dispatcher to run after the next model update. Because the handler returns
 * nothing, the selection reaches the client only through that later dispatch.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.action.override

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandler

import com.google.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 延迟选择操作处理：
 * 目标实例会话中的撤销/重做操作，先行通知模型 Update，之后才通知 SelectAction
 * 故此，做出延迟，等待模型更新后再触发选择请求，这样就能保证画布能准确根据 ID 查询到目标模型
 */
class DeferredSelectActionHandler: ActionHandler {


    @Inject
    lateinit var actionDispatcher: ActionDispatcher

    /**
     * This handler is registered for DeferredSelectAction only.
     */
    override fun getHandledActionTypes(): MutableList<Class<out Action>> {
        return mutableListOf(DeferredSelectAction::class.java)
    }

    override fun execute(action: Action): List<Action> {
        // If another action type gets here, nothing is dispatched and an empty result is returned.
        val deferred = action as? DeferredSelectAction ?: return none()
        LOG.debug("[UndoRedo-Select] 目标会话收到延迟选中，等待模型更新后派发：{}", deferred.selectAction.selectedElementsIDs)
        // 注册到下一轮更新后执行：模型更新一旦提交，就会立即执行 SelectAction
        actionDispatcher.dispatchAfterNextUpdate(deferred.selectAction)
        // The reply is empty because the selection is sent later by the dispatcher.
        return none()
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(DeferredSelectActionHandler::class.java)
    }

}
