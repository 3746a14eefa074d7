/*
 * Replaces the else branch of an if action with a new action named by the first value in the list.
 * Inside one SimpleCommand lambda, the then action is looked up first. Every OwningMembership that
 * owns some other ActionUsage is removed. A new ActionUsage is then added in a plain
 * OwningMembership, unless the value is missing or "<UNSPECIFIED>". The else branch is told apart
 * from the then branch by which action it owns, not by any membership kind.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.IfActionUsage
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory

class ElseActionChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is IfActionUsage && reference.name == "elseAction"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        val newValue = newValueList.firstOrNull()

        commands.add(SimpleCommand(semantic) { sem ->
            val element = sem as Element

            // Every OwningMembership that owns an ActionUsage is removed, except the one holding
            // the then action, which is kept.
            val thenAction = (element as IfActionUsage).thenAction
            // Memberships that own no ActionUsage are kept as they are. For example, with one
            // membership holding the then action and one holding an old else action "a", only the
            // membership holding "a" is removed.
            val existingMemberships = element.ownedRelationship
                .filterIsInstance<OwningMembership>()
                .filter { om ->
                    om.ownedRelatedElement.any { it is ActionUsage } &&
                        om.ownedRelatedElement.none { it == thenAction }
                }
                .toList()
            if (existingMemberships.isNotEmpty()) {
                element.ownedRelationship.removeAll(existingMemberships.toSet())
            }

            if (newValue != null && newValue != "<UNSPECIFIED>") {

                val action = SysmlFactory.eINSTANCE.createActionUsage().apply {
                    declaredName = newValue
                }

                // A plain OwningMembership carries no kind, so on the next change it is found only
                // because it owns an ActionUsage that is not the then action.
                val membership = SysmlFactory.eINSTANCE.createOwningMembership()

                membership.ownedRelatedElement.add(action)

                // The new membership is appended at the end of ownedRelationship, after the
                // memberships that were kept.
                element.ownedRelationship.add(membership)
            }
        })

        return commands
    }
}
