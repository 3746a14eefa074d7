/*
 * Turns a create-node request for a part into an EMF command. A keyword is picked from the element
 * named by the request, passed into a freeform node creator typed as partType, and that creator
 * together with PartUsageDefine goes to a PackageableNodeCreateAdapter, whose Optional result is
 * returned unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.partType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PartUsageDefine
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.common.command.Command
import org.eclipse.syson.sysml.ActorMembership
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.StakeholderMembership
import java.util.Optional

/**
 * Creates a freeform part usage node. The keyword follows the owning membership of the referenced
 * part usage: `stakeholder` for a StakeholderMembership, `actor` for an ActorMembership, otherwise `part`.
 */
class PartUsageCreateOperationHandler : SysML2NodeCreateHandler(partType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The keyword is resolved first because the creator takes it as an argument; it is worked
        // out again on every call, from that call's operation only.
        val kw = resolveKeyword(operation)
        val creator = CreatorFactory.createFreeformNodeCreator(
                true, false, true, false, false, null,
                kw,
                partType,
                4.0,
        )
        // A new adapter is built per request from the handler's current model index and diagram
        // id; if it yields an empty Optional, that is what the caller receives.
        return PackageableNodeCreateAdapter(
                state.modelIndex, diagramId,
                PartUsageDefine, creator,
        ).createCommand(operation)
    }

    private fun resolveKeyword(operation: CreateNodeOperation): String {
        // A null args map or an absent refElementId falls back to "part" before the index is
        // consulted.
        val refId = operation.args?.get("refElementId") as String? ?: return "part"
        // An id unknown to the index, or one that maps to anything other than a PartUsage, also
        // gives "part".
        val usage = index().getModel(refId).getOrNull() as? PartUsage ?: return "part"
        // Matching is by runtime type, so subclasses of either membership match too; a usage whose
        // owningMembership is null reaches the else branch and gets "part".
        return when (usage.owningMembership) {
            is StakeholderMembership -> "stakeholder"
            is ActorMembership -> "actor"
            else -> "part"
        }
    }
}
