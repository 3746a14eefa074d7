/*
 * Activation for the root node of a behavior tree. Before acting, it registers a stage under the
 * action's ID. When it runs, it creates the agent object named by its stereotype, publishes it to
 * the monitor and then runs each child activation in order.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.other

import cn.com.norromex.artstudio.nyx.engine.getID
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActionActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.toDataMonitor
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.trueValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value

import org.eclipse.uml2.uml.Action
import org.eclipse.uml2.uml.Class

class RootActivation(element: Action)
    : AbstractActionActivation(element, "Root") {

    /**
     * Runs before action(), so the stage exists before any child activation executes.
     */
    override fun preDoActionEvent() {
        clientService.stageService.addStage(action.getID())
    }

    override fun action(): Value {
        // A missing Agent value, or one that is not a Class, gives a null agent to instantiate.
        val stereotype = element.getAppliedStereotype("behaviorTree::Root")
        val agent = element.getValue(stereotype, "Agent") as? Class
        context.agent = locus.instantiate(agent)
        clientService.monitorService.postData(context.agent.toDataMonitor())
        // Children run in the order the factory added them, and their results are ignored; the
        // root reports true regardless.
        activations.forEach(AbstractActivation::doAction)
        return trueValue()
    }
}
