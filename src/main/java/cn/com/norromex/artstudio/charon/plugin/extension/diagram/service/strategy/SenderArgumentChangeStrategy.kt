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
 * Strategy for `senderArgument` on [org.eclipse.syson.sysml.SendActionUsage].
 *
 * Replaces the `Expression`-bearing `OwningMembership`, or only removes it when the new value
 * is null or `<UNSPECIFIED>`.
 */
class SenderArgumentChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        semantic is SendActionUsage && reference.name == "senderArgument"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        // Only the first value counts; an empty list yields null, so the Expression memberships
        // are only removed.
        val newValue = newValueList.firstOrNull()

        val command = SimpleCommand(semantic) { owner ->
            owner as Element
            // Memberships owning an Expression are removed whole, except those holding the payload
            // or receiver argument. The matches are collected before removal so ownedRelationship is
            // not changed mid-filter.
            val kept = setOfNotNull<Element>((owner as SendActionUsage).payloadArgument, owner.receiverArgument)
            val existing = owner.ownedRelationship.filterIsInstance<OwningMembership>().filter { om ->
                om.ownedRelatedElement.any { it is Expression } && om.ownedRelatedElement.none { it in kept }
            }.toList()
            if (existing.isNotEmpty()) {
                owner.ownedRelationship.removeAll(existing.toSet())
            }
            // The new membership also holds an Expression, so it has to be added after the
            // removal.
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                // The raw text is used as the name, with no parsing or lookup.
                val expression = SysmlFactory.eINSTANCE.createExpression().apply { declaredName = newValue }
                val membership = SysmlFactory.eINSTANCE.createOwningMembership()
                membership.ownedRelatedElement.add(expression)
                owner.ownedRelationship.add(membership)
            }
        }

        return mutableListOf<Command>(command)
    }
}
