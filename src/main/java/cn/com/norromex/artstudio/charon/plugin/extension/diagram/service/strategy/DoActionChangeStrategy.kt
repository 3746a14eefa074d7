/*
 * Replaces the do action of a state definition or state usage with a new action named by the first
 * entry of the value list. The whole change runs inside the lambda given to one SimpleCommand.
 * That lambda first removes every owned StateSubactionMembership of kind DO. Then, unless the
 * value is missing or "<UNSPECIFIED>", it adds a fresh ActionUsage wrapped in a new DO membership.
 * An empty list therefore just clears the do action.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateSubactionKind
import org.eclipse.syson.sysml.StateSubactionMembership
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.SysmlFactory

class DoActionChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return (semantic is StateDefinition || semantic is StateUsage) && reference.name == "doAction"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first entry counts and further entries are ignored; an empty list gives null.
        val newValue = newValueList.firstOrNull()

        commands.add(SimpleCommand(semantic) { sem ->
            val element = sem as Element

            // Entry, exit and other subaction kinds are left untouched; only DO memberships are
            // taken out.
            val existingMemberships = element.ownedRelationship
                .filterIsInstance<StateSubactionMembership>()
                .filter { it.kind == StateSubactionKind.DO }
                .toList()
            if (existingMemberships.isNotEmpty()) {
                element.ownedRelationship.removeAll(existingMemberships.toSet())
            }

            // For example, "idle" adds an ActionUsage named "idle", while "<UNSPECIFIED>" adds
            // nothing, so the state ends up with no do action.
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                val action = SysmlFactory.eINSTANCE.createActionUsage().apply {
                    declaredName = newValue
                }

                val membership = SysmlFactory.eINSTANCE.createStateSubactionMembership()

                // Setting DO here is what lets the removal filter above find and replace this
                // membership on the next change.
                membership.kind = StateSubactionKind.DO

                // The action is attached as the owned related element of the membership.
                membership.ownedRelatedElement.add(action)

                // The membership is attached to the element only after the action is inside it.
                element.ownedRelationship.add(membership)
            }
        })

        return commands
    }
}
