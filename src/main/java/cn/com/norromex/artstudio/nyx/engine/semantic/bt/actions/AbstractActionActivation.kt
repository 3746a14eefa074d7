/*
 * Runs one behavior-tree action node through a fixed lifecycle: a pre-event that stages the
 * action's ID and posts the agent's state, a precondition check, the subclass's action() only when
 * that check passes, a postcondition hook, then a closing monitor post. Preconditions come from
 * the UML action's local preconditions and are evaluated in list order, stopping at the first
 * false one. Subclasses supply action() and may override the pre, post and postcondition hooks.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions

import cn.com.norromex.artstudio.nyx.engine.getID
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.falseValue
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.isTrueValue
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.toDataMonitor
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.trueValue
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.ContextParser
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Operator
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Action
import org.eclipse.uml2.uml.Constraint

abstract class AbstractActionActivation(
    val action: Action, kind: String
) : AbstractActivation(action, kind) {
    /**
     * postDoAction runs whether or not preconditions passed, so a skipped action still returns
     * false and still posts the closing monitor data; if action() throws, the closing post never
     * happens.
     */
    override fun doAction(): Value {
        preDoActionEvent()
        val result = if (isTrueValue(doPrecondition())) {
            action().also { result -> doPostcondition(result) }
        } else falseValue()
        postDoAction()
        return result
    }

    /**
     * An action with no local preconditions always counts as satisfied.
     */
    fun doPrecondition(): Value =
        action.localPreconditions.let {
            if (it.isEmpty()) trueValue() else doPreconditionAll(it)
        }

    /**
     * Each constraint's ID is staged before it is evaluated, so after a false result the last
     * staged ID is the failing constraint; later constraints are neither staged nor evaluated.
     */
    open fun doPreconditionAll(pres: List<Constraint>): Value {
        pres.forEach { pre ->
            clientService.stageService.addStage(pre.getID())
            doPreconditionOnce(pre).also {
                if (isTrueValue(it).not()) return falseValue()
            }
        }
        return trueValue()
    }

    /**
     * For both And and Or coalitions the result mirrors the policy evaluated against the agent,
     * e.g. Or with a false policy gives false; any other coalition value gives true whatever the
     * policy returned.
     */
    fun doPreconditionOnce(precondition: Constraint): Value {
        val preCon = ContextParser.toPreconditionContext(precondition)
        val policy = preCon.policy.execute(context.agent)
        return when {
            preCon.coalition == Operator.And && isTrueValue(policy) -> trueValue()
            preCon.coalition == Operator.And && isTrueValue(policy).not() -> falseValue()
            preCon.coalition == Operator.Or && isTrueValue(policy) -> trueValue()
            preCon.coalition == Operator.Or && isTrueValue(policy).not() -> falseValue()
            else -> trueValue()
        }
    }

    open fun preDoActionEvent() {
        clientService.stageService.addStage(action.getID())
        clientService.monitorService.postData(toDataMonitor(context.agent))
    }

    open fun postDoAction() {
        clientService.monitorService.postData(toDataMonitor(context.agent))
    }

    abstract fun action(): Value

    /**
     * The hooks fire only when the action has at least one local postcondition, and which one
     * fires depends on the action's own result.
     */
    fun doPostcondition(result: Value): Unit = action.localPostconditions.let {
        if (it.isEmpty()) return
        if (isTrueValue(result)) doPostOnSuccess() else doPostOnFailed()
    }

    /**
     * Default no-op; override to react to a successful action that has postconditions.
     */
    open fun doPostOnSuccess() = Unit

    open fun doPostOnFailed() = Unit
}
