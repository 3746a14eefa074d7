/*
 * Turns a create-node request for a reference usage into an EMF command. A keyword is picked from
 * the element named by the request, passed into a freeform creator typed as refType, and that
 * creator with ReferenceUsageDefine goes to a PackageableNodeCreateAdapter, whose Optional result
 * is returned unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.refType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ReferenceUsageDefine
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.common.command.Command
import org.eclipse.syson.sysml.ActorMembership
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SubjectMembership
import java.util.Optional

/**
 * Creates a freeform reference usage node. The keyword follows the owning membership of the referenced
 * reference usage: `subject` for a SubjectMembership, `actor` for an ActorMembership, otherwise `ref`.
 */
class ReferenceUsageCreateOperationHandler : SysML2NodeCreateHandler(refType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The keyword must be known before the creator is built, since it is a creator argument;
        // it is resolved afresh from each operation.
        val kw = resolveKeyword(operation)
        val creator = CreatorFactory.createFreeformNodeCreator(
                true, false, true, false, false, null,
                kw,
                refType,
                4.0,
        )
        // The adapter is created per request from the handler's model index and diagram id; an
        // empty Optional from it is passed straight back.
        return PackageableNodeCreateAdapter(
                state.modelIndex, diagramId,
                ReferenceUsageDefine, creator,
        ).createCommand(operation)
    }

    private fun resolveKeyword(operation: CreateNodeOperation): String {
        // With no args map or no refElementId, the plain "ref" keyword is used without touching
        // the index.
        val refId = operation.args?.get("refElementId") as String? ?: return "ref"
        // An unknown id, or an element that is not a ReferenceUsage, also falls back to "ref".
        val usage = index().getModel(refId).getOrNull() as? ReferenceUsage ?: return "ref"
        // Matching is by runtime type; a usage with a null owningMembership, or one owned through
        // any other membership, ends in the else branch and gets "ref".
        return when (usage.owningMembership) {
            is SubjectMembership -> "subject"
            is ActorMembership -> "actor"
            else -> "ref"
        }
    }
}
