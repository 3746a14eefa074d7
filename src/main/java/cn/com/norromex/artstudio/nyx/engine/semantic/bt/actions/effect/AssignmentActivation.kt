/*
 * Runs an assignment described by the UML action: ContextParser builds an assignment context from
 * the element, and that context's policy executes against the current agent.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.effect

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActionActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.ContextParser
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.policy.Policy
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.trueValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Action

class AssignmentActivation(element: Action): AbstractActionActivation(element, "Assignment") {


    override fun action(): Value {
        val evalContext = ContextParser.toAssignmentContext(element)
        val policy: Policy = evalContext.policy
        // The policy's return value is discarded; the activation reports true once execute returns
        // without throwing.
        policy.execute(context.agent)
        return trueValue()
    }
}
