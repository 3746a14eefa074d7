/*
 * Provides one shared definition for creating UML send-signal actions, choosing the creation
 * command from the owner's type. Feature-based creation applies only inside loop and conditional
 * nodes, where it is handed to their owner helpers. When those helpers return null, or when no
 * feature is given, creation falls back to the plain owner dispatch. That dispatch passes the
 * action to the matching activity, structured-node or partition helper.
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
import org.eclipse.uml2.uml.SendSignalAction
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

object SendSignalActionDefine : FeaturedDefine<SendSignalAction> {

    override fun createCommand(
        owner: EObject,
        element: SendSignalAction,
        feature: EStructuralFeature?
    ): DeferredResultCommand<SendSignalAction> {
        // A feature is accepted only for LoopNode and ConditionalNode owners; any other owner
        // given a feature throws rather than falling back.
        if (feature != null) {
            when (owner) {
                is LoopNode -> {
                    // A null result means the helper has no command for this feature, so control
                    // falls through to the plain path. In UML a LoopNode is a
                    // StructuredActivityNode, so that path uses StructuredActivityNodeOwner.
                    LoopNodeOwner.createActionCommand(owner, element, feature)?.let { return it }
                }
                is ConditionalNode -> {
                    ConditionalNodeOwner.createActionCommand(owner, element, feature)?.let { return it }
                }
                else -> throw IllegalContainerException()
            }
        }
        return createCommand(owner, element)
    }

    override fun createCommand(
        owner: EObject,
        element: SendSignalAction
    ): DeferredResultCommand<SendSignalAction> {
        // Owners outside these three types throw IllegalContainerException.
        return when (owner) {
            is Activity -> ActivityOwner.createNodeCommand(owner, element)
            is StructuredActivityNode -> StructuredActivityNodeOwner.createNodeCommand(owner, element)
            is ActivityPartition -> ActivityPartitionOwner.createNodeCommand(owner, element)
            else -> throw IllegalContainerException()
        }


    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.SEND_SIGNAL_ACTION
    }

}
