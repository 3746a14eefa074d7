/*
 * Builds the commands that place a StartObjectBehaviorAction under a chosen owner, in the same way
 * as the other node defines, and gives its UML metaclass. The featured overload first equips the
 * action with an input pin called "object". It then tries the loop or conditional helper for the
 * feature. Otherwise it falls back to the plain overload, which dispatches on Activity,
 * StructuredActivityNode or ActivityPartition and throws IllegalContainerException for anything
 * else.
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
import org.eclipse.uml2.uml.StartObjectBehaviorAction
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLFactory
import org.eclipse.uml2.uml.UMLPackage

object StartObjectBehaviorActionDefine : FeaturedDefine<StartObjectBehaviorAction> {

    override fun createCommand(owner: EObject, element: StartObjectBehaviorAction): DeferredResultCommand<StartObjectBehaviorAction> {
        // Adds no object pin; in this file only the featured overload does, so callers that want
        // the pin must go through that overload.
        return when (owner) {
            is Activity -> ActivityOwner.createNodeCommand(owner, element)
            is StructuredActivityNode -> StructuredActivityNodeOwner.createNodeCommand(owner, element)
            is ActivityPartition -> ActivityPartitionOwner.createNodeCommand(owner, element)
            else -> throw IllegalContainerException()
        }
    }

    override fun createCommand(
        owner: EObject,
        element: StartObjectBehaviorAction,
        feature: EStructuralFeature?
    ): DeferredResultCommand<StartObjectBehaviorAction> {
        // The pin is set directly on the element before any command exists, so it is present even
        // if the dispatch below throws, and it replaces whatever object pin the element already
        // had.
        element.`object` = UMLFactory.eINSTANCE.createInputPin().apply { name = "object" }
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

    override val eClass: EClass get() = UMLPackage.Literals.START_OBJECT_BEHAVIOR_ACTION

}
