/*
 * Creates an activity parameter node with an OUT parameter, accepting either an Activity or a
 * StructuredActivityNode as owner. In both cases the parameter is built and linked to the node
 * first. The returned SemanticNodeCreateCommand closure adds the node to the owner's node list,
 * names it, and places the parameter under an activity. Any other owner raises
 * IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.activities

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.ActivityParameterNode
import org.eclipse.uml2.uml.ParameterDirectionKind
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLFactory
import org.eclipse.uml2.uml.UMLPackage

object ActivityParameterNodeOutDefine : AbstractNodeDefine<ActivityParameterNode>() {
    override val eClass: EClass
        get() = UMLPackage.Literals.ACTIVITY_PARAMETER_NODE
    /**
     * If the inherited id is "X", this returns "X_Out", keeping it apart from the plain and "_In"
     * variants that share the same eClass.
     */
    override val semanticTypeId: String
        get() = super.semanticTypeId + "_Out"

    override fun doCreate(
        owner: EObject,
        element: ActivityParameterNode
    ): DeferredResultCommand<ActivityParameterNode> {
        val parameter = UMLFactory.eINSTANCE.createParameter().also {
            it.direction = ParameterDirectionKind.OUT_LITERAL
            it.upper = 1
            it.lower = 1
        }
        element.parameter = parameter
        return when (owner) {
            is Activity -> SemanticNodeCreateCommand(owner, element) { activity, node ->
                activity.ownedNodes += node
                node.name = generateNamedElementName(node, typeName = "node")
                // With an Activity owner, the parameter is owned directly by that activity.
                activity.ownedParameters += parameter
            }

            is StructuredActivityNode -> SemanticNodeCreateCommand(owner, element) { structuredActivityNode, node ->
                structuredActivityNode.nodes += node
                node.name = generateNamedElementName(node, typeName = "node")
                // Inside a structured node, the parameter goes to the enclosing activity found by
                // containingActivity(). If that returns null, the safe calls skip the add, so the
                // node stays in the structured node while its parameter is owned by no activity.
                structuredActivityNode.containingActivity()?.ownedParameters?.add(parameter)
            }
            else -> throw IllegalContainerException()
        }
    }
}
