/*
 * Runs a compute step: the element is parsed into a compute context, that context's policy
 * executes against the current agent, and true is reported whatever the policy returns.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.effect

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActionActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.DoAction
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.ContextParser
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.trueValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Action

class ComputeActivation(element: Action) : AbstractActionActivation(element, "Compute"){

    @DoAction
    override fun action(): Value {
        val evalContext = ContextParser.toComputeContext(element)

        val policy = evalContext.policy
        policy.execute(context.agent)
        // Reached only if execute returned without throwing, so a failing policy propagates its
        // exception rather than yielding false.
        return trueValue()
    }
}
