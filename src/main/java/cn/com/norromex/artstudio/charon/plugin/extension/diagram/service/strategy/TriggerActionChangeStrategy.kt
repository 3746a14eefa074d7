/*
 * Replaces the trigger of a TransitionUsage with a newly made accept action. Its one command
 * removes every TRIGGER-kind TransitionFeatureMembership. Then, given a name, it creates an
 * AcceptActionUsage with that declared name and puts it under a new TRIGGER membership owned by
 * the transition. Other feature memberships are untouched.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.TransitionFeatureKind
import org.eclipse.syson.sysml.TransitionFeatureMembership
import org.eclipse.syson.sysml.TransitionUsage

/**
 * accept X 中 X 的 trigger 触发动作
 */
class TriggerActionChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is TransitionUsage && reference.name == "triggerAction"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first value matters, and it is read before the command runs. An empty list
        // gives null, which just clears the trigger.
        val newValue = newValueList.firstOrNull()
        commands.add(
            SimpleCommand(semantic) {
                val element = it as Element
                val existingMemberships = element.ownedRelationship
                    .filterIsInstance<TransitionFeatureMembership>()
                    .filter { it.kind == TransitionFeatureKind.TRIGGER }
                if (existingMemberships.isNotEmpty()) {
                    element.ownedRelationship.removeAll(existingMemberships.toSet())
                }

                if (newValue != null && newValue != "<UNSPECIFIED>") {
                    // Unlike the shared effect/trigger strategy, the accept action is created and
                    // owned through ownedRelatedElement, not looked up. Null or <UNSPECIFIED>
                    // leaves the transition without a trigger.
                    val action = SysmlFactory.eINSTANCE.createAcceptActionUsage()
                    action.declaredName = newValue
                    val membership = SysmlFactory.eINSTANCE.createTransitionFeatureMembership()
                    membership.kind = TransitionFeatureKind.TRIGGER
                    membership.ownedRelatedElement.add(action)
                    element.ownedRelationship.add(membership)
                }
            },
        )
        return commands
    }
}
