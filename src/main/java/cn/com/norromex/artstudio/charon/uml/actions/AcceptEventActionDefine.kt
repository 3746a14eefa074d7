/*
 * Builds the deferred command that puts a new AcceptEventAction into its owning model element,
 * picking the owner helper by the owner's runtime type. The two-argument createCommand covers
 * Activity, StructuredActivityNode and ActivityPartition owners. The feature-aware overload covers
 * LoopNode and ConditionalNode owners and falls back to the two-argument one when no feature is
 * given. Any other owner ends in IllegalContainerException.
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
import org.eclipse.uml2.uml.AcceptEventAction
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.ActivityPartition
import org.eclipse.uml2.uml.ConditionalNode
import org.eclipse.uml2.uml.LoopNode
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

object AcceptEventActionDefine :FeaturedDefine<AcceptEventAction>{

    override fun createCommand(
        owner: EObject,
        element: AcceptEventAction
    ): DeferredResultCommand<AcceptEventAction> {
        // Branch order matters for subtypes: in UML2, LoopNode and ConditionalNode are
        // StructuredActivityNode subtypes, so they land in the StructuredActivityNode branch here.
        // Their feature-specific placement happens only in the overload below.
        return when (owner) {
            is Activity -> {
                ActivityOwner.createNodeCommand(owner, element)
            }
            is StructuredActivityNode -> {
                StructuredActivityNodeOwner.createNodeCommand(owner, element)
            }
            is ActivityPartition -> {
                ActivityPartitionOwner.createNodeCommand(owner, element)
            }
            else -> {
                throw IllegalContainerException()
            }
        }
    }

    override fun createCommand(
        owner: EObject,
        element: AcceptEventAction,
        feature: EStructuralFeature?
    ): DeferredResultCommand<AcceptEventAction> {
        // A null feature leaves command null, so the type dispatch above decides. With a non-null
        // feature only LoopNode and ConditionalNode owners are accepted; for example, an Activity
        // owner with a feature throws rather than falling back.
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
        // Example: a LoopNode owner with a null feature arrives here and is handled by
        // StructuredActivityNodeOwner.createNodeCommand.
        if (command == null) {
            return createCommand(owner, element)
        }
        return command
    }

    /**
     * Returns the same UML metaclass literal on every access, naming the element type this define
     * produces commands for.
     */
    override val eClass: EClass get() {
        return UMLPackage.Literals.ACCEPT_EVENT_ACTION
    }
}
