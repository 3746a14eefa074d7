/*
 * Creates central buffer nodes by handing the owner to a matching owner helper's
 * createControlNodeCommand instead of building the command here. Activity, StructuredActivityNode
 * and ActivityPartition owners are accepted, and any other owner throws IllegalContainerException.
 * Unlike the parameter-node defines, no extra element is created alongside the node.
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
import org.eclipse.uml2.uml.CentralBufferNode
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

object CentralBufferNodeDefine : AbstractNodeDefine<CentralBufferNode>() {
    override val eClass: EClass
        get() = UMLPackage.Literals.CENTRAL_BUFFER_NODE
    /**
     * The when picks the helper by the owner's runtime type, so each helper receives the owner
     * already narrowed to the type it expects.
     */
    override fun doCreate(
        owner: EObject,
        element: CentralBufferNode
    ): DeferredResultCommand<CentralBufferNode> =
        when (owner) {
            is Activity -> ActivityOwner.createControlNodeCommand(owner, element)
            is StructuredActivityNode -> StructuredActivityNodeOwner.createControlNodeCommand(owner, element)
            is ActivityPartition -> ActivityPartitionOwner.createControlNodeCommand(owner, element)
            else -> throw IllegalContainerException()
        }
}
