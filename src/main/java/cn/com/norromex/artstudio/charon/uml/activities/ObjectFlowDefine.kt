/*
 * Defines how UML object flows are created as edges between two activity nodes. doCreate accepts
 * an activity or a structured activity node as owner. It returns a SemanticEdgeCreateCommand whose
 * lambda makes the model change and receives the owner, the flow and both ends. Unlike merge
 * nodes, activity partitions are not accepted here and fall to the exception branch.
 */
package cn.com.norromex.artstudio.charon.uml.activities

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.ActivityNode
import org.eclipse.uml2.uml.ObjectFlow
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

object ObjectFlowDefine : AbstractEdgeDefine<ObjectFlow, ActivityNode, ActivityNode>() {

    override val eClass: EClass
        get() = UMLPackage.Literals.OBJECT_FLOW

    override fun doCreate(
        owner: EObject,
        element: ObjectFlow,
        source: ActivityNode,
        target: ActivityNode
    ): DeferredResultCommand<ObjectFlow> {
        // Both branches run the same steps and differ only in the owner type handed to the lambda.
        // In each, the flow is put into the container's edges list before its ends are linked.
        return when (owner) {
            is Activity -> SemanticEdgeCreateCommand(owner, element, source, target) { activity, edge, from, to ->
                activity.edges.add(edge)
                // Setting source and target also updates the nodes' outgoing and incoming lists,
                // since EMF keeps these references paired.
                edge.source = from
                edge.target = to
            }

            is StructuredActivityNode -> SemanticEdgeCreateCommand(owner, element, source, target) { activity, edge, from, to ->
                activity.edges.add(edge)
                edge.source = from
                edge.target = to
            }

            else -> throw IllegalContainerException()
        }
    }

}
