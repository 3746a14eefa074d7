/*
 * Builds the deferred command that places a LoopNode under a given owner in an activity model.
 * With a non-null feature, LoopNode and ConditionalNode owners go to their owner helpers'
 * createActionCommand. With a null feature, the two-argument overload picks a node-creation helper
 * by owner type. Owners that neither path accepts throw IllegalContainerException.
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

/**
 * 活动图中的LoopNode - 循环节点
 */
object LoopNodeDefine : FeaturedDefine<LoopNode> {
    /**
     * The getter has no backing field and returns the UML2 LoopNode metaclass literal on each
     * read.
     */
    override val eClass: EClass get() {
        return UMLPackage.Literals.LOOP_NODE
    }

    override fun createCommand(owner: EObject, element: LoopNode, feature: EStructuralFeature?): DeferredResultCommand<LoopNode> {
        // When a feature is given, any owner other than LoopNode or ConditionalNode throws here
        // and is not retried through the overload below.
        val command = feature?.let {
            when (owner) {
                is LoopNode -> {
                    LoopNodeOwner.createActionCommand(owner, element, it)
                }

                is ConditionalNode -> {
                    ConditionalNodeOwner.createActionCommand(owner, element, it)
                }

                else -> throw IllegalContainerException()
            }
        }

        // A null feature makes let yield null, so an Activity owner with no feature, for example,
        // reaches ActivityOwner.createNodeCommand.
        return command ?: createCommand(owner, element)
    }

    override fun createCommand(owner: EObject, element: LoopNode): DeferredResultCommand<LoopNode> {
        // In UML2, LoopNode and ConditionalNode are StructuredActivityNode subtypes, so owners of
        // those types with no feature take the StructuredActivityNodeOwner branch.
        return when (owner) {
            is Activity -> ActivityOwner.createNodeCommand(owner, element)
            is StructuredActivityNode -> StructuredActivityNodeOwner.createNodeCommand(owner, element)
            is ActivityPartition -> ActivityPartitionOwner.createNodeCommand(owner, element)
            else -> throw IllegalContainerException()
        }
    }
}
