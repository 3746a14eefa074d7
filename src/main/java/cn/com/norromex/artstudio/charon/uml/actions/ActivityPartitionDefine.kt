/*
 * Builds the deferred command that places a new ActivityPartition either directly in an Activity
 * or as a nested partition inside another ActivityPartition, choosing the helper by the owner's
 * runtime type; any other owner raises IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.actions

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.actions.command.ActivityOwner
import cn.com.norromex.artstudio.charon.uml.actions.command.ActivityPartitionOwner
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.ActivityPartition
import org.eclipse.uml2.uml.UMLPackage

object ActivityPartitionDefine :NodeDefine<ActivityPartition> {

    override fun createCommand(
        owner: EObject,
        element: ActivityPartition
    ): DeferredResultCommand<ActivityPartition> {
        // This define has no feature-aware overload, so the owner's type alone decides where the
        // partition goes, and the Activity and partition helpers each take it from there.
        return when (owner) {
            is Activity -> {
                ActivityOwner.createPartitionCommand(owner, element)
            }
            is ActivityPartition -> {
                ActivityPartitionOwner.createPartitionCommand(owner, element)
            }
            else -> {
                throw IllegalContainerException()
            }
        }
    }

    /**
     * Returns the same literal on every access, naming the UML metaclass this define covers.
     */
    override val eClass: EClass get() {
        return UMLPackage.Literals.ACTIVITY_PARTITION
    }
}
