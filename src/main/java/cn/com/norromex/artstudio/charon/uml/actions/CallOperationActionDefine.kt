/*
 * Creates the deferred command that places a CallOperationAction under its owner. The
 * feature-aware overload first gives the action a new input pin named "target", then sends
 * LoopNode and ConditionalNode owners with a feature to their helpers. A null feature falls back
 * to the two-argument overload, which handles Activity, StructuredActivityNode and
 * ActivityPartition owners. Other owners raise IllegalContainerException.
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
import org.eclipse.uml2.uml.CallOperationAction
import org.eclipse.uml2.uml.ConditionalNode
import org.eclipse.uml2.uml.LoopNode
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLFactory
import org.eclipse.uml2.uml.UMLPackage

object CallOperationActionDefine :FeaturedDefine<CallOperationAction>{

    override fun createCommand(
        owner: EObject,
        element: CallOperationAction,
        feature: EStructuralFeature?
    ): DeferredResultCommand<CallOperationAction> {
        // Every call to this overload makes a fresh pin and sets it as the element's target before
        // any command is built, even when the owner check below then throws. Because target is a
        // containment reference in UML2, the pin becomes owned by the action.
        val pin = UMLFactory.eINSTANCE.createInputPin().apply {
            name = "target"
        }
        element.target = pin
        // With a non-null feature, only LoopNode and ConditionalNode owners are accepted; a null
        // feature yields a null command and defers to owner-type dispatch.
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
        // Example: a ConditionalNode owner with a null feature reaches this line, keeps the new
        // target pin, and is placed by StructuredActivityNodeOwner.
        if (command == null) {
            return createCommand(owner, element)
        }
        return command
    }

    override fun createCommand(
        owner: EObject,
        element: CallOperationAction
    ): DeferredResultCommand<CallOperationAction> {
        // This overload does not create a target pin, so calling it directly leaves the element's
        // target as it was. LoopNode and ConditionalNode, as StructuredActivityNode subtypes,
        // match the second branch here.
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

    override val eClass: EClass get() {
        return UMLPackage.Literals.CALL_OPERATION_ACTION
    }
}
