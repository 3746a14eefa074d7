/*
 * Picks how an ActivityFinalNode gets created from the runtime type of its container, handing the
 * work to the owner helper for that container type. In a StructuredActivityNode, the default
 * callback of the control-node path does nothing, so the final node keeps any name it already has,
 * and the command targets the owner's STRUCTURED_ACTIVITY_NODE__NODE feature.
 */
package cn.com.norromex.artstudio.charon.uml.activities

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.actions.command.ActivityOwner
import cn.com.norromex.artstudio.charon.uml.actions.command.ActivityPartitionOwner
import cn.com.norromex.artstudio.charon.uml.actions.command.StructuredActivityNodeOwner
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.ActivityFinalNode
import org.eclipse.uml2.uml.ActivityPartition
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

/**
 * @see ActivityFinalNode
 */
object ActivityFinalNodeDefine : AbstractNodeDefine<ActivityFinalNode>() {
    /**
     * A getter with no backing field, so every read returns the UML ACTIVITY_FINAL_NODE metaclass
     * literal.
     */
    override val eClass: EClass get() = UMLPackage.Literals.ACTIVITY_FINAL_NODE
    /**
     * Final nodes use each owner's control-node command. Any container other than Activity,
     * StructuredActivityNode or ActivityPartition throws IllegalContainerException.
     */
    override fun doCreate(owner: EObject, element: ActivityFinalNode): DeferredResultCommand<ActivityFinalNode> =
        if (owner is Activity) ActivityOwner.createControlNodeCommand(owner, element)
        else if (owner is StructuredActivityNode) StructuredActivityNodeOwner.createControlNodeCommand(owner, element)
        else if (owner is ActivityPartition) ActivityPartitionOwner.createControlNodeCommand(owner, element)
        else throw IllegalContainerException()
}
