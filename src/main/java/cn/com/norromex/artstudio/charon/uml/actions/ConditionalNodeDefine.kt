/*
 * Builds the command that inserts a ConditionalNode into its owner. When a feature is given, only
 * a LoopNode or ConditionalNode owner is accepted, and that owner's helper is asked for an action
 * command. If that helper returns null, or no feature was given, the two-argument overload picks a
 * node-command helper by owner type. Owners outside the listed types raise
 * IllegalContainerException.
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
import org.eclipse.uml2.uml.ActivityNode
import org.eclipse.uml2.uml.ActivityPartition
import org.eclipse.uml2.uml.ConditionalNode
import org.eclipse.uml2.uml.LoopNode
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

object ConditionalNodeDefine : FeaturedDefine<ConditionalNode> {
    override fun createCommand(
        owner: EObject,
        element: ConditionalNode,
        feature: EStructuralFeature?
    ): DeferredResultCommand<ConditionalNode> {
        // With a non-null feature, any owner other than LoopNode or ConditionalNode throws here,
        // before the fallback below is reached.
        if (feature != null) {
            when (owner) {
                is LoopNode -> LoopNodeOwner.createActionCommand(owner, element, feature)
                is ConditionalNode -> ConditionalNodeOwner.createActionCommand(owner, element, feature)
                else -> throw IllegalContainerException()
            }?.let {
                // A non-null helper result is returned at once; a null result falls through to the
                // plain node command.
                return it
            }
        }
        // LoopNode and ConditionalNode are StructuredActivityNode subtypes, so on this fallback
        // they go to StructuredActivityNodeOwner.
        return createCommand(owner, element)
    }

    /**
     * The three owner types are disjoint, so the branch order does not change which helper is
     * chosen.
     */
    override fun createCommand(
        owner: EObject,
        element: ConditionalNode
    ): DeferredResultCommand<ConditionalNode> = when (owner) {
        is Activity -> ActivityOwner.createNodeCommand(owner, element)
        is StructuredActivityNode -> StructuredActivityNodeOwner.createNodeCommand(owner, element)
        is ActivityPartition -> ActivityPartitionOwner.createNodeCommand(owner, element)
        else -> throw IllegalContainerException()
    }

    override val eClass: EClass get() = UMLPackage.Literals.CONDITIONAL_NODE
}
