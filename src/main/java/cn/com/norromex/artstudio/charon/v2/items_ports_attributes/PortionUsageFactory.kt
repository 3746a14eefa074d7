/*
 * Builds the creation command shared by occurrence usages that carry a portion kind.
 * PortionUsageResolver picks the usage class from the owner. Inside the deferred block, the
 * element becomes an owned member of the owner and is named from the resolver's default name plus
 * the caller's indexOf. Its composite flag is then synced, and it finally receives the requested
 * PortionKind.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.PortionKind

/** Shared create path for occurrence usages that carry a {@link PortionKind}. */
object PortionUsageFactory {
    /** @param indexOf supplies the index appended to the default name. */
    fun create(
        owner: EObject,
        kind: PortionKind,
        indexOf: (Namespace, OccurrenceUsage) -> Int,
    ): DeferredResultCommand<OccurrenceUsage> {
        // Non-namespace owners are rejected before any element is made.
        if (owner !is Namespace) throw IllegalContainerException()
        // The class depends on the owner, so a ViewUsage owner yields a plain OccurrenceUsage.
        val eClass = PortionUsageResolver.usageEClass(owner)
        val element = EcoreUtil.create(eClass) as OccurrenceUsage
        return SemanticNodeCreateCommand(owner, element) { o, cla ->
            val type = MembershipHelper.determineMembershipType(o, cla)
            type.ownedRelatedElement.add(cla)
            owner.ownedRelationship.add(type)

            val defaultName = PortionUsageResolver.defaultName(cla.eClass())
            // An empty default name leaves declaredName unset and skips the indexOf call.
            if (defaultName.isNotEmpty()) {
                val index = indexOf(owner, cla)
                cla.declaredName = "$defaultName$index"
            }
            MembershipHelper.syncIsCompositeForOwner(o, cla)

            cla.portionKind = kind
        }
    }
}
