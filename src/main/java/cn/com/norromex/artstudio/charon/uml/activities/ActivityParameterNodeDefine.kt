/*
 * Builds the command that adds a new activity parameter node to an Activity, pairing the node with
 * a fresh INOUT parameter. doCreate makes the parameter, links it to the node, and returns a
 * SemanticNodeCreateCommand whose closure adds the node to the activity, names it and makes the
 * activity own the parameter. Owners other than Activity raise IllegalContainerException.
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

object ActivityParameterNodeDefine : AbstractNodeDefine<ActivityParameterNode>() {

    override val eClass: EClass
        get() = UMLPackage.Literals.ACTIVITY_PARAMETER_NODE

    override fun doCreate(
        owner: EObject, element: ActivityParameterNode
    ): DeferredResultCommand<ActivityParameterNode> {
        // The parameter has multiplicity exactly one, with lower and upper both 1.
        val parameter = UMLFactory.eINSTANCE.createParameter().also {
            it.direction = ParameterDirectionKind.INOUT_LITERAL
            it.upper = 1
            it.lower = 1
        }
        // This link is made before the owner is checked, so element.parameter is already set even
        // when IllegalContainerException is thrown.
        element.parameter = parameter
        return when (owner) {
            is Activity -> SemanticNodeCreateCommand(owner, element) { activity, node ->
                activity.ownedNodes += node
                node.name = generateNamedElementName(node, typeName = "node")
                // The parameter is owned by the same activity that owns the node.
                activity.ownedParameters += parameter
            }

            else -> throw IllegalContainerException()
        }
    }
}
