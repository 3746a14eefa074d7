/*
 * Builds the model-editing commands that place a SequenceNode under a chosen owner, and gives the
 * UML metaclass this define handles. The plain overload picks an owner helper by the owner's type.
 * The overload with a feature first tries the loop or conditional helper for that feature. It
 * falls back to the plain overload when no feature is given or the helper returns null. Owners of
 * any other type end in IllegalContainerException.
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
import org.eclipse.uml2.uml.SequenceNode
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

object SequenceNodeDefine : FeaturedDefine<SequenceNode> {

    override fun createCommand(owner: EObject, element: SequenceNode): DeferredResultCommand<SequenceNode> {
        // Branch order matters: LoopNode and ConditionalNode are StructuredActivityNodes in UML,
        // so without a feature they land in the StructuredActivityNode branch.
        return when (owner) {
            is Activity -> ActivityOwner.createNodeCommand(owner, element)
            is StructuredActivityNode -> StructuredActivityNodeOwner.createNodeCommand(owner, element)
            is ActivityPartition -> ActivityPartitionOwner.createNodeCommand(owner, element)
            else -> throw IllegalContainerException()
        }
    }

    override fun createCommand(
        owner: EObject,
        element: SequenceNode,
        feature: EStructuralFeature?
    ): DeferredResultCommand<SequenceNode> {
        // A non-null feature requires a LoopNode or ConditionalNode owner; an Activity owner, for
        // example, throws here rather than reaching the fallback.
        if (feature != null) {
            val command = when (owner) {
                is LoopNode -> LoopNodeOwner.createActionCommand(owner, element, feature)
                is ConditionalNode -> ConditionalNodeOwner.createActionCommand(owner, element, feature)
                else -> throw IllegalContainerException()
            }
            if (command != null) return command
        }
        return createCommand(owner, element)
    }

    override val eClass: EClass get() = UMLPackage.Literals.SEQUENCE_NODE

}
