/*
 * Deletes a single owner/target notation pair as a recording command. A member compartment left
 * with one member is deleted as a whole, together with its paired separator, and package-like
 * hosts have their separators resynced. Otherwise only the target is deleted, and its parent
 * compartment always goes through empty-freeform cleanup, with no diagram-node check.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.delete

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentHelper
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentSeparatorSupport
import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.delete.util.ExtendedEcoreUtil
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.util.EcoreUtil

/**
 * 删除单个 notation 项的记录命令
 *
 * 类似[BatchDeleteNotationCommand]，不过这是针对单个notation的删除。
 */
class DeleteNotationCommand(val owner: EObject, val target: EObject) : AbstractRecordingCommand() {

    /**
     * Unlike the batch command, the owner is checked before the target. If neither is attached to
     * a resource, the owner itself is returned.
     */
    override fun getRootObject(): EObject = listOf(owner, target).firstNotNullOfOrNull { item ->
        item.takeIf { it.eResource() != null }?.let(EcoreUtil::getRootContainer)
    } ?: owner

    private val targetResource: Resource? = owner.eResource() ?: target.eResource()

    /**
     * This is fixed at construction, so the recording target reflects the resource the owner, or
     * else the target, had at that moment.
     */
    override fun getRecordingTarget(): Any = targetResource ?: super.getRecordingTarget()

    override fun doExecute() {
        // 类图成员分组：若仅剩一个成员（当前待删场景），应按成员分组整体删除，而非留一个空容器。
        if (owner is UCompartment && owner.notationType == "TMemberCompartment" &&
            owner.children.count { it.notationType != "THeadCompartment" } == 1) {
            // The host is read before the owner is deleted, since the separator lookup and the
            // later sync both need it. Here the target is not deleted on its own.
            val host = owner.eContainer() as? UContainable
            val pairedTitle = CompartmentSeparatorSupport.findPairedSeparator(host, owner as UContainable)
            if (pairedTitle != null) {
                ExtendedEcoreUtil.delete(pairedTitle as EObject, true)
            }
            ExtendedEcoreUtil.delete(owner, true)
            if (host != null && CompartmentSeparatorSupport.isPackageLike(host)) {
                CompartmentSeparatorSupport.syncPackageSeparators(host)
            }
            return
        }

        // The parent is resolved before deletion, first through the UContainable owner and then
        // through the EMF container. It may be null when passed to cleanup.
        val freeformParent = (target as? UContainable)?.owner as? UCompartment
            ?: target.eContainer() as? UCompartment
        ExtendedEcoreUtil.delete(target, true)
        CompartmentHelper.removeEmptyFreeformIfNeeded(freeformParent)
    }

}
