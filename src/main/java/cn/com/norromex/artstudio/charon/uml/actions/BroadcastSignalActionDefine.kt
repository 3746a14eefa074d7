/*
 * Creates the deferred command that inserts a BroadcastSignalAction under an owner, dispatching on
 * the owner's runtime type. The feature-aware overload runs first for LoopNode and ConditionalNode
 * owners when a feature is supplied; a null feature hands control to the two-argument overload,
 * which serves Activity, StructuredActivityNode and ActivityPartition owners. Any owner outside
 * these types ends in IllegalContainerException.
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
import org.eclipse.uml2.uml.BroadcastSignalAction
import org.eclipse.uml2.uml.ConditionalNode
import org.eclipse.uml2.uml.LoopNode
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

object BroadcastSignalActionDefine :FeaturedDefine<BroadcastSignalAction>{

    override fun createCommand(
        owner: EObject,
        element: BroadcastSignalAction,
        feature: EStructuralFeature?
    ): DeferredResultCommand<BroadcastSignalAction> {
        // The feature check comes before the owner check: with a non-null feature, only LoopNode
        // or ConditionalNode owners pass, so an ActivityPartition owner plus a feature throws
        // rather than reaching the partition helper.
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
        // A null command, which the feature == null branch produces, falls through to plain
        // owner-type dispatch. For example, a ConditionalNode owner with no feature is placed by
        // StructuredActivityNodeOwner.
        if (command == null) {
            return createCommand(owner, element)
        }
        return command
    }

    override fun createCommand(
        owner: EObject,
        element: BroadcastSignalAction
    ): DeferredResultCommand<BroadcastSignalAction> {
        // Because LoopNode and ConditionalNode are StructuredActivityNode subtypes in UML2, both
        // are caught by the second branch here.
        return when (owner) {
            is Activity -> {
                ActivityOwner.createNodeCommand(owner,element)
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
     * Returns the same literal each time, naming the UML metaclass handled here.
     */
    override val eClass: EClass get() {
        return UMLPackage.Literals.BROADCAST_SIGNAL_ACTION
    }
}
