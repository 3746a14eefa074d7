/*
 * Builds the command that creates a data store node under a given container. doCreate is the hook
 * this object overrides from AbstractNodeDefine. It chooses an owner helper by the container's
 * runtime type and returns the command that helper builds, while eClass gives the UML metaclass
 * for data store nodes.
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
import org.eclipse.uml2.uml.DataStoreNode
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

object DataStoreNodeDefine : AbstractNodeDefine<DataStoreNode>() {
    override fun doCreate(owner: EObject, element: DataStoreNode): DeferredResultCommand<DataStoreNode> {
        // An Activity, a StructuredActivityNode or an ActivityPartition each goes to its own Owner
        // helper's createControlNodeCommand. Any other container throws IllegalContainerException
        // rather than returning a command.
        return when (owner) {
            is Activity -> ActivityOwner.createControlNodeCommand(owner, element)
            is StructuredActivityNode -> StructuredActivityNodeOwner.createControlNodeCommand(owner, element)
            is ActivityPartition -> ActivityPartitionOwner.createControlNodeCommand(owner, element)
            else -> throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.DATA_STORE_NODE
    }
}
