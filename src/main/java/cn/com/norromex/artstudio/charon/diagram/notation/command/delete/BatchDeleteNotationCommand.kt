/*
 * Deletes a list of (owner, target) notation pairs in one recording command. Each pair is handled
 * in order: if the owner is a member compartment with only one member left, the whole compartment
 * and its paired separator are deleted. Otherwise the target is deleted, and its enclosing
 * compartment is then passed to empty-freeform cleanup. Cleanup is skipped when that compartment
 * belongs to a node flagged as a diagram node. The root object and recording target are both taken
 * from the first pair that has an element attached to a resource.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.delete

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentHelper
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentSeparatorSupport
import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.delete.util.ExtendedEcoreUtil
import kotlin.Pair
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.util.EcoreUtil
import org.slf4j.LoggerFactory

/**
 * 批量删除多个 notation 项的记录命令，每一项为 (owner, target)。
 */
class BatchDeleteNotationCommand(
    private val notationDeletePairs: List<Pair<EObject, EObject>>,
) : AbstractRecordingCommand() {
    /**
     * An empty list is rejected with IllegalArgumentException, because getRootObject falls back to
     * first() and would otherwise throw later. Timing logs are on unless the system property is
     * set to something other than "true".
     */
    init {
        require(notationDeletePairs.isNotEmpty()) { "notationDeletePairs must not be empty" }
        if (TIMING_ENABLED) {
            LOG.info("[DeleteTiming] BatchDeleteNotationCommand constructed with {} pairs", notationDeletePairs.size)
        }
    }

    /**
     * This is the resource of the first pair that has one, checking the target before the owner.
     * It is null if no element in any pair is attached.
     */
    private val targetResource: Resource? =
        notationDeletePairs.firstNotNullOfOrNull { (owner, target) ->
            listOf(target, owner).firstNotNullOfOrNull { item -> item.eResource() }
        }

    fun getDeletedTargets(): List<EObject> = notationDeletePairs.map { it.second }

    /**
     * The root object is preferred when it is attached to a resource. It can be detached only
     * through getRootObject's fallback to the first owner, in which case targetResource and then
     * the superclass default are used.
     */
    override fun getRecordingTarget(): Any {
        val rootObject = getRootObject()
        if (rootObject.eResource() != null) {
            return rootObject
        }
        return targetResource ?: super.getRecordingTarget()
    }

    /**
     * Each pair is scanned target-first, and the root container of the first attached element is
     * returned. If none is attached, the first pair's owner is returned as is.
     */
    override fun getRootObject(): EObject = notationDeletePairs.firstNotNullOfOrNull { (owner, target) ->
        listOf(target, owner).firstNotNullOfOrNull { item ->
            item.takeIf { it.eResource() != null }?.let(EcoreUtil::getRootContainer)
        }
    } ?: notationDeletePairs.first().first

    override fun doExecute() {
        if (TIMING_ENABLED) {
            LOG.info("[DeleteTiming] BatchDeleteNotationCommand.doExecute pairs={}", notationDeletePairs.size)
        }
        // Example: an owner whose children are [THeadCompartment, member] counts 1 and is deleted
        // whole, while [THeadCompartment, a, b] counts 2 and only the target goes. return@forEach
        // moves on to the next pair, and the target is not deleted on its own there.
        notationDeletePairs.forEach { (owner, target) ->
            // 类图成员分组：若仅剩一个成员（当前待删场景），应按成员分组整体删除，而非留一个空容器。
            if (owner is UCompartment && owner.notationType == "TMemberCompartment" &&
                owner.children.count { it.notationType != "THeadCompartment" } == 1
            ) {
                val host = owner.eContainer() as? UContainable
                val pairedTitle = CompartmentSeparatorSupport.findPairedSeparator(host, owner as UContainable)
                if (pairedTitle != null) {
                    ExtendedEcoreUtil.delete(pairedTitle as EObject, true)
                }
                ExtendedEcoreUtil.delete(owner, true)
                if (host != null && CompartmentSeparatorSupport.isPackageLike(host)) {
                    CompartmentSeparatorSupport.syncPackageSeparators(host)
                }
                return@forEach
            }

            // The parent compartment is captured before deletion, while the target is still
            // contained. It comes from the UContainable owner first, then from the EMF container.
            val freeformParent = (target as? UContainable)?.owner as? UCompartment
                ?: target.eContainer() as? UCompartment
            ExtendedEcoreUtil.delete(target, true)
            // 所属节点为 DiagramNode 时不清理空的 Freeform。
            val ownerNode = freeformParent?.owner as? UNode
            // A missing "dgmIsNode" key, or any value other than Boolean true, counts as not a
            // diagram node, so cleanup still runs.
            val isDiagramNode = ownerNode?.args?.get("dgmIsNode") == true
            if (!isDiagramNode) {
                CompartmentHelper.removeEmptyFreeformIfNeeded(freeformParent)
            }
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(BatchDeleteNotationCommand::class.java)
        private val TIMING_ENABLED = java.lang.Boolean.parseBoolean(
            System.getProperty("charon.delete.timing", "true"),
        )
    }
}
