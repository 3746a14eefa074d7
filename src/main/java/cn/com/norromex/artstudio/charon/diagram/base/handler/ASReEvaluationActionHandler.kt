/*
 * Re-evaluates a set of changed values on each request. The values are resolved into override
 * values and evaluation unit ids against the current model state. Those units are evaluated with
 * the overrides applied, and the results are dispatched to the client as an ASSetEvaluationAction
 * carrying the request's evaluationId. Nothing is kept between requests. Console output goes
 * through a DefaultConsoleService built on first use from the injected override dispatcher and
 * origin client id. The SimulationService is built on that console service.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.base.action.ASReEvaluationAction
import cn.com.norromex.artstudio.charon.diagram.base.action.ASSetEvaluationAction
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage.DefaultConsoleService
import cn.com.norromex.artstudio.charon.diagram.base.service.SimulationService
import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.OriginClientId
import cn.com.norromex.artstudio.charon.glsp.server.ext.dispatcher.OverrideDefaultActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.nyx.service.ConsoleService
import com.google.inject.Inject
import org.slf4j.LoggerFactory

/**
 * 重新评估请求处理器
 * 处理前端发送的重新评估请求：根据修改值解析覆盖值与评估单元，重新评估后通过 ASSetEvaluationAction 下发结果。
 * 后端不维护任何评估缓存。
 */
class ASReEvaluationActionHandler : AbstractActionHandler<ASReEvaluationAction>() {
    private val logger = LoggerFactory.getLogger(ASReEvaluationActionHandler::class.java)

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
     * Lazy, so it is built only after injection has set overrideDispatcher and originClientId.
     * Building it at construction time would read uninitialised lateinit fields and throw.
     */
    private val consoleService: ConsoleService by lazy {
        DefaultConsoleService(overrideDispatcher, originClientId)
    }

    private val evaluationService by lazy {
        SimulationService(consoleService)
    }

    override fun executeAction(action: ASReEvaluationAction): List<Action> {
        val values = action.values
        // Rejects an empty values list before any model lookup and shows a warning in the client
        // console.
        if (values.isEmpty()) {
            logger.warn("收到无效的重新评估请求: values为空")
            consoleService.warning("重新评估请求缺少修改值")
            return none()
        }

        logger.info("处理重新评估请求，修改值数量: {}, evaluationId: {}", values.size, action.evaluationId)

        try {
            // Both resolve calls read the same values against the same modelState. The overrides
            // and unit ids therefore come from one change set.
            val overrides = evaluationService.resolveOverrides(values, modelState)
            val evaluationUnitIds = evaluationService.resolveEvaluationUnitIds(values, modelState)
            val evaluationResults = evaluationService.evaluateElements(modelState, evaluationUnitIds, overrides)

            // The incoming evaluationId is copied onto the result action, which is sent through
            // actionDispatcher rather than returned.
            val resultAction = ASSetEvaluationAction(evaluationResults, action.evaluationId)
            actionDispatcher.dispatch(resultAction)

            logger.info("重新评估结果已发送到前端，评估单元数: {}，结果条目数: {}", evaluationUnitIds.size, evaluationResults.size)

        } catch (e: Exception) {
            logger.error("处理重新评估请求时发生未预期的错误: {}", values, e)
            consoleService.error("处理重新评估请求失败: ${e.message}")
        }

        // Results, if any, were already dispatched above, so the handler itself returns none().
        return none()
    }
}
