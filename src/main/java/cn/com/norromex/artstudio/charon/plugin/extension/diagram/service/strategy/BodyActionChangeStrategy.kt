/*
 * Replaces the body action of a LoopActionUsage with a new ActionUsage that is named by the first
 * new value. buildCommands returns a single SimpleCommand, and the model is changed only when that
 * command executes. newValue is captured when the command is built. On execution, the command
 * first removes every owning membership that holds an ActionUsage. It then adds a fresh membership
 * and action, but only when real text was given.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.LoopActionUsage
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory

/**
 * BodyActionChangeStrategy changes the `bodyAction` property of [LoopActionUsage]
 * to an action named by the new text.
 */
class BodyActionChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(semantic: EObject, reference: EReference) =
        semantic is LoopActionUsage && reference.name == "bodyAction"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ) = mutableListOf<Command>().apply {
        val newValue = newValueList.firstOrNull()
        add(
            SimpleCommand(semantic) {
                it as Element
                // The filter matches any owned membership that holds an ActionUsage, not one
                // marked as the body. Every such membership is collected and removed.
                val existingMemberships = it.ownedRelationship.filterIsInstance<OwningMembership>().filter { om ->
                    om.ownedRelatedElement.any { e ->
                        e is ActionUsage
                    }
                }.toList()
                // takeIf skips the removeAll call when no membership matched.
                it.ownedRelationship.takeIf { e -> existingMemberships.isNotEmpty() }?.removeAll(existingMemberships.toSet())

                // If the list is empty (null) or holds the "<UNSPECIFIED>" placeholder, the old
                // body action is cleared and nothing replaces it.
                if (newValue != null && newValue != "<UNSPECIFIED>") {
                    val newBodyAction = SysmlFactory.eINSTANCE.createActionUsage()
                    newBodyAction.declaredName = newValue

                    val newMembership = SysmlFactory.eINSTANCE.createOwningMembership()
                    newMembership.ownedRelatedElement += newBodyAction
                    it.ownedRelationship += newMembership
                }
            }
        )
    }
}
