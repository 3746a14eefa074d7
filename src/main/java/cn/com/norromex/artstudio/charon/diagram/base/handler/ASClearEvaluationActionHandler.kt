/*
 * Handles the clear-evaluation action by only writing a log entry and returning none(), so the
 * server changes no model or evaluation state. Rendered results are cleared on the client side, as
 * the handler's own log message states.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.base.action.ASClearEvaluationAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import org.slf4j.LoggerFactory

/**
 * 清除评估状态请求处理器
 *
 * 后端不维护评估结果缓存，仅记录日志；图形区渲染由前端自行清除。
 */
class ASClearEvaluationActionHandler : AbstractActionHandler<ASClearEvaluationAction>() {
    private val logger = LoggerFactory.getLogger(ASClearEvaluationActionHandler::class.java)

    override fun executeAction(action: ASClearEvaluationAction): List<Action> {
        logger.info("收到 clearEvaluation，后端无状态（不维护评估缓存），前端自行清除图形区渲染")
        return none()
    }
}
