/*
 * Evaluates the requested element ids and decides by the model index who sent the request. If any
 * id has a notation there, the request counts as diagram-originated. In that case evaluation runs
 * with renderForDiagram set to true, and the results go back as a response to the request.
 * Otherwise the ids are taken as tree-view ids, and evaluation runs without diagram rendering and
 * sends nothing back. Console messages use a DefaultConsoleService built lazily from the injected
 * override dispatcher and origin client id, shared with the SimulationService.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.base.action.ASRequestEvaluationAction
import cn.com.norromex.artstudio.charon.diagram.base.action.ASSetEvaluationAction
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage.DefaultConsoleService
import cn.com.norromex.artstudio.charon.diagram.base.service.SimulationService
import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.actions.ResponseAction
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.OriginClientId
import cn.com.norromex.artstudio.charon.glsp.server.ext.dispatcher.OverrideDefaultActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.nyx.service.ConsoleService
import com.google.inject.Inject
import org.slf4j.LoggerFactory

/**
 * 评估请求处理器
 * 处理前端发送的评估请求，评估指定元素。若任一元素 id 在图形区有对应 notation，则视为图形区发起，
 * 结果作为该请求的响应（ASSetEvaluationAction）下发；否则视为树视图发起，仅求值，不发送图形渲染。
 */
class ASRequestEvaluationActionHandler : AbstractActionHandler<ASRequestEvaluationAction>() {
    private val logger = LoggerFactory.getLogger(ASRequestEvaluationActionHandler::class.java)

    @Inject
    protected lateinit var modelState: ModelState

    @Inject
    protected lateinit var actionDispatcher: ActionDispatcher

    @Inject
    @OriginClientId
    protected lateinit var originClientId: String

    @Inject
    protected lateinit var overrideDispatcher: OverrideDefaultActionDispatcher

    /**
     * Lazy because it depends on lateinit fields that are filled only by injection after
     * construction.
     */
    private val consoleService: ConsoleService by lazy {
        DefaultConsoleService(overrideDispatcher, originClientId)
    }

    private val evaluationService by lazy {
        SimulationService(consoleService)
    }

    override fun executeAction(action: ASRequestEvaluationAction): List<Action> {
        val elementIds = action.elementsIDs
        // An empty id list gets a console warning and no evaluation.
        if (elementIds.isEmpty()) {
            logger.warn("收到无效的评估请求: elementsIDs为空")
            consoleService.warning("评估请求缺少元素ID列表")
            return none()
        }

        logger.info("处理评估请求，元素数量: {}, reason: {}", elementIds.size, action.reason)

        try {
            // 任一 id 在图形区存在 notation 即视为图形区发起
            val isDiagramOrigin = elementIds.any { modelState.modelIndex.getNotation(it).isPresent }
            val evaluationResults = evaluationService.evaluateElements(modelState, elementIds, renderForDiagram = isDiagramOrigin)
            if (isDiagramOrigin) {
                val resultAction = ASSetEvaluationAction(evaluationResults)
                // respond ties the result action to the incoming request before it is dispatched.
                actionDispatcher.dispatch(ResponseAction.respond(action, resultAction) as ASSetEvaluationAction)
                logger.info("图形区发起评估已发送到前端，元素数: {}，结果条目数: {}", elementIds.size, evaluationResults.size)
            } else {
                logger.info("树视图发起评估（语义 id），求值完成，不发送图形渲染，元素数: {}", elementIds.size)
            }

        } catch (e: Exception) {
            logger.error("处理评估请求时发生未预期的错误，元素ID: {}", elementIds, e)
            consoleService.error("处理评估请求失败: ${e.message}")
        }

        return none()
    }
}
