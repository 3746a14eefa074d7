/*
 * Creates an activity parameter node whose parameter has direction IN, owned only by an Activity.
 * The flow matches the other parameter-node defines: build the parameter, attach it to the node,
 * and let the SemanticNodeCreateCommand closure add the node and the parameter to the activity and
 * name the node.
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
import org.eclipse.uml2.uml.UMLFactory
import org.eclipse.uml2.uml.UMLPackage

object ActivityParameterNodeInDefine : AbstractNodeDefine<ActivityParameterNode>() {
    override val eClass: EClass
        get() = UMLPackage.Literals.ACTIVITY_PARAMETER_NODE
    /**
     * This define shares its eClass with the INOUT and OUT defines, so the id is what tells them
     * apart: if the inherited id is "X", this returns "X_In".
     */
    override val semanticTypeId: String
        get() = super.semanticTypeId + "_In"

    override fun doCreate(
        owner: EObject,
        element: ActivityParameterNode
    ): DeferredResultCommand<ActivityParameterNode> {
        val parameter = UMLFactory.eINSTANCE.createParameter().also {
            it.direction = ParameterDirectionKind.IN_LITERAL
            it.upper = 1
            it.lower = 1
        }
        // The IN parameter is bound here, before the owner check, so a non-Activity owner leaves
        // it linked to the node but owned by no activity.
        element.parameter = parameter
        return when (owner) {
            is Activity -> SemanticNodeCreateCommand(owner, element) { activity, node ->
                activity.ownedNodes += node
                // The name is generated with the "node" type name, the same as in the other
                // parameter-node defines.
                node.name = generateNamedElementName(node, typeName = "node")
                activity.ownedParameters += parameter
            }

            else -> throw IllegalContainerException()
        }
    }
}
