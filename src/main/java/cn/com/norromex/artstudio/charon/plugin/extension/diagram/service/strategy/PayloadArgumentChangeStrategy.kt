/*
 * Rewrites an accept action's payload argument inside one SimpleCommand built for the selected
 * semantic element. isSupported picks this strategy by element type and the reference name
 * "payloadArgument". buildCommands reads the requested value once, and the command's lambda first
 * drops the old payload expression memberships and then may add a new one.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory

/**
 * AcceptAction.payloadArgument changes.
 *
 */
class PayloadArgumentChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        semantic is AcceptActionUsage && reference.name == "payloadArgument"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first requested value counts: ["x", "y"] gives "x", and an empty list gives
        // null, which clears the payload without adding a replacement.
        val newValue = newValueList.firstOrNull()

        commands.add(SimpleCommand(semantic) { target ->
            val element = target as Element
            // Remove existing payloadArgument expression
            val receiver = (element as AcceptActionUsage).receiverArgument
            // When receiverArgument is null, the `it != receiver` test holds for every Expression,
            // so every Expression-owning membership is removed.
            val existingOwningMemberships = element.ownedRelationship
                .filterIsInstance<OwningMembership>()
                .filter { om -> om.ownedRelatedElement.any { it is Expression && it != receiver } }
                .toList()
            // Matching is by content: every OwningMembership that owns an Expression other than
            // the receiver argument is removed, not just one tied to payloadArgument.
            if (existingOwningMemberships.isNotEmpty()) {
                element.ownedRelationship.removeAll(existingOwningMemberships.toSet())
            }
            // Add new expression if specified
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                // The value becomes only the declared name of a fresh Expression; "<UNSPECIFIED>"
                // is treated the same as no value.
                val expression = SysmlFactory.eINSTANCE.createExpression().apply { declaredName = newValue }
                val membership = SysmlFactory.eINSTANCE.createOwningMembership().apply {
                    ownedRelatedElement.add(expression)
                }
                // The new membership is appended after the removal, so it never matches the filter
                // above during this run.
                element.ownedRelationship.add(membership)
            }
        })

        return commands
    }
}
