/*
 * Replaces the set of StateUsages that a StateDefinition owns through FeatureMemberships so that
 * it matches the submitted values. The new set is resolved when the command is built. The diff
 * against the current memberships is worked out only when the command runs.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.SysmlFactory

class StateDefinitionStateChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is StateDefinition && reference.name == "state"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val stateDef = semantic as StateDefinition
        val commands = mutableListOf<Command>()
        // Values that don't resolve, or that resolve to something other than a StateUsage, are
        // dropped. The set removes duplicates. An empty result makes the command remove every
        // owned StateUsage.
        val newObjects = newValueList.filterNotNull()
            .mapNotNull { service.resolveNewObject(stateDef, it) }
            .filterIsInstance<StateUsage>()
            .toSet()
        commands.add(SimpleCommand(stateDef) { obj ->
            val def = obj as StateDefinition
            // remove old memberships for state usages not in the new set
            val existingMemberships = def.ownedRelationship
                .filterIsInstance<FeatureMembership>().toList()
            val currentStates = existingMemberships
                .mapNotNull { it.ownedMemberFeature }
                .filterIsInstance<StateUsage>().toSet()
            // Only memberships holding a StateUsage are removed. Memberships of other features
            // stay. Example: current {A, B} and new {B, C} remove A's membership, keep B's and
            // then add C's.
            val toRemove = existingMemberships.filter { membership ->
                val feature = membership.ownedMemberFeature
                feature is StateUsage && feature !in newObjects
            }
            def.ownedRelationship.removeAll(toRemove)
            // add new memberships
            newObjects.filter { it !in currentStates }.forEach { stateUsage ->
                val membership = SysmlFactory.eINSTANCE.createFeatureMembership()
                membership.ownedRelatedElement.add(stateUsage)
                def.ownedRelationship.add(membership)
            }
        })
        return commands
    }
}
