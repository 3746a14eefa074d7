/*
 * Replaces a send action's receiver argument inside one SimpleCommand. isSupported matches on
 * element type and the reference name "receiverArgument". The command's lambda removes the
 * membership that owns the current receiver Expression, then may add a membership owning a new
 * Expression named after the requested value. Payload and sender memberships are never touched.
 */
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
 * SendAction.receiverArgument changes.
 *
 */
class ReceiverArgumentChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        semantic is SendActionUsage && reference.name == "receiverArgument"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first requested value is used; an empty list gives null, so the command only
        // removes the current receiver.
        val newValue = newValueList.firstOrNull()

        commands.add(SimpleCommand(semantic) { target ->
            val element = target as Element
            // Remove the existing receiver expression membership
            val currentReceiver = (element as SendActionUsage).receiverArgument
            // Matching is by identity with the current receiver; if receiverArgument is null, no
            // Expression equals it, nothing is removed and only the addition below can happen.
            val existingOwningMemberships = element.ownedRelationship
                .filterIsInstance<OwningMembership>()
                .filter { om -> om.ownedRelatedElement.any { it is Expression && it == currentReceiver } }
                .toList()
            // Only the OwningMembership holding the current receiver Expression is removed; payload
            // and sender arguments are kept.
            if (existingOwningMemberships.isNotEmpty()) {
                // removeAll takes a set, so each matching membership is removed once even if
                // several match.
                element.ownedRelationship.removeAll(existingOwningMemberships.toSet())
            }
            // Add new expression if specified
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                // The value is stored only as the declared name of a new Expression;
                // "<UNSPECIFIED>" counts as no value and leaves the receiver cleared.
                val expression = SysmlFactory.eINSTANCE.createExpression().apply { declaredName = newValue }
                val membership = SysmlFactory.eINSTANCE.createOwningMembership().apply {
                    ownedRelatedElement.add(expression)
                }
                // Added after the removal, so the action ends with at most one receiver
                // Expression-owning OwningMembership.
                element.ownedRelationship.add(membership)
            }
        })

        // The list always holds exactly one command, the SimpleCommand built above.
        return commands
    }
}
