/*
 * Runs a behavior tree modeled as a UML activity. It finds the node stereotyped as root, has the
 * locus factory build its visitor, and wires every activation in that subtree to this tree as
 * context. It then runs the root.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.trueValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.ActivityNode

class BehaviorTreeActivation(
    val activity: Activity,
) : AbstractActivation(activity, "BehaviorTree") {
    lateinit var agent: Object_

    /**
     * 行为树执行动作
     *      找到起始节点
     *      初始化各个节点并设置context
     *      执行子节点
     */
    override fun doAction(): Value {
        // Throws IllegalArgumentException when no node carries the root stereotype or the
        // factory's visitor is not an AbstractActivation.
        val entry = findEntry(activity.ownedNodes) ?: throw IllegalArgumentException()
        val entryActivation = (locus.factory.instantiateVisitor(entry) as? AbstractActivation)
            ?: throw IllegalArgumentException()
        initialize(entryActivation, this)
        entryActivation.doAction()

        // The tree reports true whatever the root node returned.
        return trueValue()
    }

    fun initialize(entryActivation: AbstractActivation, context: BehaviorTreeActivation) {
        // The context assigned is always this instance; the parameter only picks which list
        // collects the visited nodes.
        entryActivation.context = this
        context.activations.add(entryActivation)
        entryActivation.activations.forEach { initialize(it, context) }
    }

    fun findEntry(nodes: List<ActivityNode>): ActivityNode? =
        nodes.find { it.getAppliedStereotype("behaviorTree::Root") != null }

}
