/*
 * Evaluates a condition attached to the UML action: ContextParser turns the element into a
 * condition context, that context's policy runs against the current agent, and result() wraps the
 * outcome as the activation's Value.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.constant

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActionActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.result
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.ContextParser
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.policy.Policy
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Action

class ConditionActivation(element: Action) : AbstractActionActivation(element, "Condition") {
    override fun action(): Value {
        val evalContext = ContextParser.toConditionContext(element)
        val policy: Policy = evalContext.policy
        return result(policy.execute(context.agent))
    }
}
