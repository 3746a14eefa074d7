/*
 * Builds the deferred command that adds an OpaqueAction to an activity-model owner, using the same
 * two-step dispatch as the other node definitions. The feature-aware overload handles LoopNode and
 * ConditionalNode owners through createActionCommand with the given feature. It hands a null
 * feature to the owner-only overload, which chooses among the Activity, StructuredActivityNode and
 * ActivityPartition helpers. Any other owner raises IllegalContainerException.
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
import org.eclipse.uml2.uml.OpaqueAction
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

/**
 * 活动图中的OpaqueAction - 通用操作节点
 */
object OpaqueActionDefine : FeaturedDefine<OpaqueAction> {
    /**
     * Recomputed on each access: the UML2 OpaqueAction metaclass literal that identifies what this
     * definition creates.
     */
    override val eClass: EClass get() {
        return UMLPackage.Literals.OPAQUE_ACTION;
    }

    override fun createCommand(owner: EObject, element: OpaqueAction, feature: EStructuralFeature?): DeferredResultCommand<OpaqueAction> {
        // let runs only for a non-null feature, and in that case an owner such as an Activity
        // throws rather than falling back.
        val command = feature?.let {
            when (owner) {
                is LoopNode -> {
                    LoopNodeOwner.createActionCommand(owner, element, it);
                }

                is ConditionalNode -> {
                    ConditionalNodeOwner.createActionCommand(owner, element, it)
                }

                else -> throw IllegalContainerException()
            }
        }

        // For example, a ConditionalNode owner with a null feature skips createActionCommand and
        // reaches the structured-node branch of the overload below.
        return command ?: createCommand(owner, element)
    }

    override fun createCommand(owner: EObject, element: OpaqueAction): DeferredResultCommand<OpaqueAction> {
        // The is-checks run in order, so a LoopNode or ConditionalNode owner, being a
        // StructuredActivityNode in UML2, matches the second branch.
        return when (owner) {
            is Activity -> ActivityOwner.createNodeCommand(owner, element)
            is StructuredActivityNode -> StructuredActivityNodeOwner.createNodeCommand(owner, element)
            is ActivityPartition -> ActivityPartitionOwner.createNodeCommand(owner, element)
            else -> throw IllegalContainerException()
        }
    }
}
