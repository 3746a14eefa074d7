/*
 * Builds the command that creates a control flow edge between two activity nodes inside a
 * container. createCommand picks the command by the owner's runtime type and hands
 * SemanticEdgeCreateCommand a lambda that first puts the edge in that owner's edges list and then
 * joins it to its source and target nodes. eClass names the UML metaclass this define handles.
 */
package cn.com.norromex.artstudio.charon.uml.activities

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.ActivityNode
import org.eclipse.uml2.uml.ControlFlow
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

object ControlFlowDefine : EdgeDefine<ControlFlow, ActivityNode, ActivityNode> {
    override fun createCommand(
        owner: EObject,
        element: ControlFlow,
        source: ActivityNode,
        target: ActivityNode
    ): DeferredResultCommand<ControlFlow> {
        // Only an Activity or a StructuredActivityNode may own the flow. Each branch types its
        // lambda for its own owner class. Any other owner, an ActivityPartition for instance,
        // throws IllegalContainerException, so no command is returned.
        return when (owner) {
            is Activity -> SemanticEdgeCreateCommand(
                owner,
                element,
                source,
                target
            ) { o: Activity, e: ControlFlow, s: ActivityNode, t: ActivityNode ->
                o.edges.add(e)
                e.source = s
                e.target = t
            }

            is StructuredActivityNode -> SemanticEdgeCreateCommand(
                owner,
                element,
                source,
                target
            ) { o: StructuredActivityNode, e: ControlFlow, s: ActivityNode, t: ActivityNode ->
                o.edges.add(e)
                e.source = s
                e.target = t
            }

            else -> throw IllegalContainerException()
        }
    }

    /**
     * Evaluated on each read, but always the CONTROL_FLOW literal.
     */
    override val eClass: EClass get() {
        return UMLPackage.Literals.CONTROL_FLOW
    }
}
