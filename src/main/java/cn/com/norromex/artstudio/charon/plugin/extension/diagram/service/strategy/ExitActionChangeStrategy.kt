/*
 * Replaces the exit subaction of a SysML state definition or state usage with a newly created,
 * named action usage, following the same steps as the entry action strategy but with EXIT
 * memberships. isSupported matches only the "exitAction" reference on those two types. The single
 * SimpleCommand removes every existing EXIT StateSubactionMembership. Unless the first value is
 * absent or "<UNSPECIFIED>", it then adds one new membership owning an action usage with that
 * name.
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

/**
 * 退出动作编辑策略
 */
class ExitActionChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return (semantic is StateDefinition || semantic is StateUsage) && reference.name == "exitAction"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // An empty list yields null, so the command only removes the exit action.
        val newValue = newValueList.firstOrNull()

        // 直接使用 Ecore API 完成业务逻辑层面的状态动作修改
        commands.add(SimpleCommand(semantic) { obj ->
            val element = obj as Element
            // Only EXIT memberships are gathered; entry actions and other owned relationships
            // survive the removal.
            val existingMemberships = element.ownedRelationship.filterIsInstance<StateSubactionMembership>()
                .filter { it.kind == StateSubactionKind.EXIT }.toList()
            if (existingMemberships.isNotEmpty()) {
                element.ownedRelationship.removeAll(existingMemberships.toSet())
            }
            // For example, ["close"] results in one EXIT membership whose action is named "close";
            // null or "<UNSPECIFIED>" results in none.
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                val action = SysmlFactory.eINSTANCE.createActionUsage()
                action.declaredName = newValue
                val membership = SysmlFactory.eINSTANCE.createStateSubactionMembership()
                membership.kind = StateSubactionKind.EXIT
                // The action is owned by the membership as its related element, which makes it
                // the membership's action.
                membership.ownedRelatedElement.add(action)
                // Appended after the removal, so repeated edits replace the exit action instead of
                // accumulating memberships.
                element.ownedRelationship.add(membership)
            }
        })

        return commands
    }
}
