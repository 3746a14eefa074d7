/*
 * Builds the commands that place a StructuredActivityNode under a chosen owner, and gives its UML
 * metaclass. The featured overload hands the node to the loop or conditional helper for the given
 * feature and uses that helper's command when one comes back. Otherwise, or when there is no
 * feature, it falls through to the plain overload.
 */
package cn.com.norromex.artstudio.charon.uml.actions

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.actions.command.ActivityOwner
import cn.com.norromex.artstudio.charon.uml.actions.command.ActivityPartitionOwner
import cn.com.norromex.artstudio.charon.uml.actions.command.ConditionalNodeOwner
import cn.com.norromex.artstudio.charon.uml.actions.command.LoopNodeOwner
import cn.com.norromex.artstudio.charon.uml.actions.command.StructuredActivityNodeOwner
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.ActivityPartition
import org.eclipse.uml2.uml.ConditionalNode
import org.eclipse.uml2.uml.LoopNode
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

object StructuredActivityNodeDefine : FeaturedDefine<StructuredActivityNode> {

    override fun createCommand(owner: EObject, element: StructuredActivityNode): DeferredResultCommand<StructuredActivityNode> {
        // An owner that is itself a StructuredActivityNode, including a LoopNode or
        // ConditionalNode, gets the node nested through StructuredActivityNodeOwner. Any owner
        // outside the three listed types throws IllegalContainerException.
        return when (owner) {
            is Activity -> ActivityOwner.createNodeCommand(owner, element)
            is StructuredActivityNode -> StructuredActivityNodeOwner.createNodeCommand(owner, element)
            is ActivityPartition -> ActivityPartitionOwner.createNodeCommand(owner, element)
            else -> throw IllegalContainerException()
        }
    }

    override fun createCommand(
        owner: EObject,
        element: StructuredActivityNode,
        feature: EStructuralFeature?
    ): DeferredResultCommand<StructuredActivityNode> {
        if (feature != null) {
            val command = when (owner) {
                is LoopNode -> LoopNodeOwner.createActionCommand(owner, element, feature)
                is ConditionalNode -> ConditionalNodeOwner.createActionCommand(owner, element, feature)
                else -> throw IllegalContainerException()
            }
            // A null command from the helper means this feature gave no placement, so the node is
            // contained through the plain overload instead.
            if (command != null) return command
        }
        return createCommand(owner, element)
    }

    override val eClass: EClass get() = UMLPackage.Literals.STRUCTURED_ACTIVITY_NODE

}
