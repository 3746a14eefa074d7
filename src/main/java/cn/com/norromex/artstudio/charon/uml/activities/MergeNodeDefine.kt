/*
 * Defines how a UML merge node is created in the semantic model. The eClass property ties the
 * definition to the merge-node metaclass, and doCreate picks a creation command by the kind of
 * container. Activities, structured activity nodes and activity partitions each hand the work to
 * their own owner helper's control-node command, and any other container is rejected.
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
import org.eclipse.uml2.uml.MergeNode
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

object MergeNodeDefine : AbstractNodeDefine<MergeNode>() {

    override val eClass: EClass
        get() = UMLPackage.Literals.MERGE_NODE

    override fun doCreate(owner: EObject, element: MergeNode): DeferredResultCommand<MergeNode> {
        // The branch is chosen by the runtime type of owner. An owner that is none of the three
        // types, such as a package, throws IllegalContainerException instead of returning a
        // command.
        return when (owner) {
            is Activity -> ActivityOwner.createControlNodeCommand(owner, element)

            is StructuredActivityNode -> StructuredActivityNodeOwner.createControlNodeCommand(owner, element)

            is ActivityPartition -> ActivityPartitionOwner.createControlNodeCommand(owner, element)

            else -> throw IllegalContainerException()
        }
    }

}
