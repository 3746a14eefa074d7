package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SendActionUsage
import org.eclipse.syson.sysml.SysmlFactory

/**
 * Strategy for `payloadArgument` on [org.eclipse.syson.sysml.SendActionUsage].
 *
 * Replaces the `Expression`-bearing `OwningMembership`, or only removes it when the new value
 * is null or `<UNSPECIFIED>`.
 */
class SendPayloadArgumentChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        semantic is SendActionUsage && reference.name == "payloadArgument"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        // Only the first value is used; an empty list yields null, which leaves the payload's
        // Expression membership removed and adds nothing.
        val newValue = newValueList.firstOrNull()

        val command = SimpleCommand(semantic) { owner ->
            owner as Element
            // Memberships owning an Expression are removed whole, except those holding the sender
            // or receiver argument. The matches are listed first so ownedRelationship is not changed
            // while filtered.
            val kept = setOfNotNull<Element>((owner as SendActionUsage).senderArgument, owner.receiverArgument)
            val existing = owner.ownedRelationship.filterIsInstance<OwningMembership>().filter { om ->
                om.ownedRelatedElement.any { it is Expression } && om.ownedRelatedElement.none { it in kept }
            }.toList()
            if (existing.isNotEmpty()) {
                owner.ownedRelationship.removeAll(existing.toSet())
            }
            // Removal runs first; adding before it would let the filter catch the new Expression
            // membership.
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                // The text is kept only as the Expression's name; it is not parsed or resolved.
                val expression = SysmlFactory.eINSTANCE.createExpression().apply { declaredName = newValue }
                val membership = SysmlFactory.eINSTANCE.createOwningMembership()
                membership.ownedRelatedElement.add(expression)
                owner.ownedRelationship.add(membership)
            }
        }

        return mutableListOf<Command>(command)
    }
}
