/*
 * Replaces the effect action of a transition usage with a new action named by the first value in
 * the list. The lambda given to a single SimpleCommand first drops every owned
 * TransitionFeatureMembership whose kind is EFFECT. It then creates a named ActionUsage inside a
 * new EFFECT membership, unless the value is null or "<UNSPECIFIED>". Trigger and guard
 * memberships keep their places.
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

class EffectActionChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is TransitionUsage && reference.name == "effectAction"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // An empty list yields null, which only removes the current effect.
        val newValue = newValueList.firstOrNull()

        commands.add(SimpleCommand(semantic) { sem ->
            val element = sem as Element

            // Matching on the EFFECT kind leaves trigger and guard memberships of the same
            // transition in place.
            val existingMemberships = element.ownedRelationship
                .filterIsInstance<TransitionFeatureMembership>()
                .filter { it.kind == TransitionFeatureKind.EFFECT }
                .toList()
            if (existingMemberships.isNotEmpty()) {
                element.ownedRelationship.removeAll(existingMemberships.toSet())
            }

            // For example, "notify" leads to an effect ActionUsage named "notify", while
            // "<UNSPECIFIED>" leaves the transition with no effect.
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                val action = SysmlFactory.eINSTANCE.createActionUsage().apply {
                    declaredName = newValue
                }

                val membership = SysmlFactory.eINSTANCE.createTransitionFeatureMembership()

                // Without this kind the removal filter would not find the membership on the next
                // change.
                membership.kind = TransitionFeatureKind.EFFECT

                membership.ownedRelatedElement.add(action)

                element.ownedRelationship.add(membership)
            }
        })

        return commands
    }
}
