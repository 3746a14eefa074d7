/*
 * Replaces the then branch of an IfActionUsage. isSupported claims the thenAction reference, and
 * buildCommands returns one SimpleCommand. When that command runs, it removes the owned
 * ActionUsage memberships other than the else branch. If a name is given, it then adds a newly
 * created ActionUsage under a fresh OwningMembership.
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

/**
 * if A then B 中的 B（thenAction）
 */
class ThenActionChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is IfActionUsage && reference.name == "thenAction"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first value is used, and it is captured here, before the command runs. An empty
        // list gives null, so the command just clears the old then action.
        val newValue = newValueList.firstOrNull()
        commands.add(
            SimpleCommand(semantic) {
                val element = it as Element
                // Every owned OwningMembership that holds an ActionUsage is removed, except the one
                // holding the else action, which is kept.
                val elseAction = (element as IfActionUsage).elseAction
                // With no else action, elseAction is null, nothing matches it, and every
                // OwningMembership holding an ActionUsage is removed.
                val existingMemberships = element.ownedRelationship
                    .filterIsInstance<OwningMembership>()
                    .filter { om ->
                        om.ownedRelatedElement.any { it is ActionUsage } &&
                            om.ownedRelatedElement.none { it == elseAction }
                    }
                if (existingMemberships.isNotEmpty()) {
                    element.ownedRelationship.removeAll(existingMemberships.toSet())
                }

                // Null or the <UNSPECIFIED> marker leaves no then action. Otherwise a value such
                // as "charge" yields a brand-new ActionUsage declared as "charge". No existing
                // element is looked up by that name.
                if (newValue != null && newValue != "<UNSPECIFIED>") {
                    val action = SysmlFactory.eINSTANCE.createActionUsage()
                    action.declaredName = newValue
                    val membership = SysmlFactory.eINSTANCE.createOwningMembership()
                    membership.ownedRelatedElement.add(action)
                    element.ownedRelationship.add(membership)
                }
            },
        )
        return commands
    }
}
