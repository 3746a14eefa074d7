/*
 * Replaces the entry subaction of a SysML state definition or state usage with a newly created,
 * named action usage. isSupported picks this strategy only for the "entryAction" reference on
 * those two types. buildCommands then wraps the edit in one SimpleCommand over the semantic
 * element. The command's body removes every ENTRY-kind StateSubactionMembership from the element's
 * owned relationships. Unless the value is absent or "<UNSPECIFIED>", it then adds a fresh
 * membership that owns the new action.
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
 * 进入动作编辑策略
 */
class EntryActionChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return (semantic is StateDefinition || semantic is StateUsage) && reference.name == "entryAction"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first entry counts; an empty list gives null, which clears the entry action and
        // creates no replacement.
        val newValue = newValueList.firstOrNull()

        // 直接使用 Ecore API 完成业务逻辑层面的状态动作修改
        commands.add(SimpleCommand(semantic) { obj ->
            val element = obj as Element
            // All ENTRY memberships are collected, so if several exist they all go; memberships of
            // other kinds, such as EXIT, stay untouched.
            val existingMemberships = element.ownedRelationship.filterIsInstance<StateSubactionMembership>()
                .filter { it.kind == StateSubactionKind.ENTRY }.toList()
            if (existingMemberships.isNotEmpty()) {
                element.ownedRelationship.removeAll(existingMemberships.toSet())
            }
            // "<UNSPECIFIED>" is handled like null. For example, ["open"] leaves one ENTRY
            // membership owning an action usage named "open", while ["<UNSPECIFIED>"] leaves none.
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                val action = SysmlFactory.eINSTANCE.createActionUsage()
                action.declaredName = newValue
                val membership = SysmlFactory.eINSTANCE.createStateSubactionMembership()
                membership.kind = StateSubactionKind.ENTRY
                // The action is owned by the membership as its owned related element, from which
                // the derived action feature is computed.
                membership.ownedRelatedElement.add(action)
                // The membership is added only after the removal, so the command never leaves its
                // own new action next to an old ENTRY one.
                element.ownedRelationship.add(membership)
            }
        })

        return commands
    }
}
