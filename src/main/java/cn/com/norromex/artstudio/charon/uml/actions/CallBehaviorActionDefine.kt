/*
 * Produces the deferred command that adds a CallBehaviorAction to its container, choosing the
 * container helper by the owner's runtime type. When a feature is given, only LoopNode and
 * ConditionalNode owners are valid, and their helpers receive that feature. Without a feature, the
 * two-argument overload places the action in an Activity, StructuredActivityNode or
 * ActivityPartition. Any other owner throws IllegalContainerException.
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
import org.eclipse.uml2.uml.CallBehaviorAction
import org.eclipse.uml2.uml.ConditionalNode
import org.eclipse.uml2.uml.LoopNode
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

object CallBehaviorActionDefine :FeaturedDefine<CallBehaviorAction>{

    override fun createCommand(
        owner: EObject,
        element: CallBehaviorAction,
        feature: EStructuralFeature?
    ): DeferredResultCommand<CallBehaviorAction> {
        // The feature decides which path runs: null skips straight to the type dispatch in the
        // other overload, while non-null restricts owners to LoopNode and ConditionalNode, so any
        // other owner throws here.
        val command = if (feature == null) {
            null
        }else{
            when (owner) {
                is LoopNode -> {
                    LoopNodeOwner.createActionCommand(owner,element, feature)
                }
                is ConditionalNode -> {
                    ConditionalNodeOwner.createActionCommand(owner, element,feature)
                }
                else -> {
                    throw IllegalContainerException()
                }
            }
        }
        // Example: a LoopNode owner with feature == null reaches this line and is handled through
        // StructuredActivityNodeOwner.createNodeCommand.
        if (command == null) {
            return createCommand(owner, element)
        }
        return command
    }

    override fun createCommand(
        owner: EObject,
        element: CallBehaviorAction
    ): DeferredResultCommand<CallBehaviorAction> {
        // In UML2, LoopNode and ConditionalNode are subtypes of StructuredActivityNode, so here
        // they go through the StructuredActivityNode helper rather than their own.
        return when (owner) {
            is Activity -> {
                ActivityOwner.createNodeCommand(owner, element)
            }
            is StructuredActivityNode -> {
                StructuredActivityNodeOwner.createNodeCommand(owner,element)
            }
            is ActivityPartition -> {
                ActivityPartitionOwner.createNodeCommand(owner, element)
            }
            else -> {
                throw IllegalContainerException()
            }
        }
    }

    /**
     * Returns the same literal on every access, naming the UML metaclass this define covers.
     */
    override val eClass: EClass get() {
        return UMLPackage.Literals.CALL_BEHAVIOR_ACTION
    }
}
