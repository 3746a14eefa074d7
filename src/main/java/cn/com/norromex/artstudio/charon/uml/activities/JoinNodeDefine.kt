/*
 * Builds the command that creates a join node inside an activity container. doCreate overrides the
 * AbstractNodeDefine hook and routes the request to the helper for the owner's runtime type.
 * eClass gives the UML JOIN_NODE metaclass handled by this define.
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
import org.eclipse.uml2.uml.ActivityPartition
import org.eclipse.uml2.uml.JoinNode
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

object JoinNodeDefine : AbstractNodeDefine<JoinNode>() {
    override fun doCreate(owner: EObject, element: JoinNode): DeferredResultCommand<JoinNode> {
        // Only Activity, StructuredActivityNode and ActivityPartition owners are accepted, each
        // through its own helper's createControlNodeCommand. Any other container throws
        // IllegalContainerException in place of a command.
        return when (owner) {
            is Activity -> ActivityOwner.createControlNodeCommand(owner, element)
            is StructuredActivityNode -> StructuredActivityNodeOwner.createControlNodeCommand(owner, element)
            is ActivityPartition -> ActivityPartitionOwner.createControlNodeCommand(owner, element)
            else -> throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.JOIN_NODE
    }
}
