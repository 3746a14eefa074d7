/*
 * Changes the satisfied viewpoint of a view definition or usage as one deferred edit. isSupported
 * selects this strategy by type and reference name. buildCommands takes the first new value and
 * wraps the model change in a single SimpleCommand on the semantic object. Inside that block, old
 * viewpoint memberships are cleared before any new one is added, so the block leaves at most one
 * new viewpoint membership.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.ViewDefinition
import org.eclipse.syson.sysml.ViewUsage
import org.eclipse.syson.sysml.ViewpointUsage

/**
 * Strategy for `satisfiedViewpoint` on [org.eclipse.syson.sysml.ViewDefinition] /
 * [org.eclipse.syson.sysml.ViewUsage].
 *
 * Removes every `OwningMembership` holding a `ViewpointUsage`, then, unless the new value is
 * null or `<UNSPECIFIED>`, adds a new `ViewpointUsage` named after it in a fresh membership.
 */
class SatisfiedViewpointChangeStrategy : ReferenceChangeStrategy {

    /**
     * Matching is by reference name, so any reference called satisfiedViewpoint on these two types
     * is handled here.
     */
    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        (semantic is ViewDefinition || semantic is ViewUsage) && reference.name == "satisfiedViewpoint"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        // Only the first entry counts: ["A", "B"] yields "A". An empty list gives null, which only
        // clears.
        val newValue = newValueList.firstOrNull()

        val command = SimpleCommand(semantic) { owner ->
            owner as Element
            // Matches are listed before removal so ownedRelationship is not changed while it is
            // being filtered.
            val existing = owner.ownedRelationship.filterIsInstance<OwningMembership>().filter { om ->
                om.ownedRelatedElement.any { it is ViewpointUsage }
            }.toList()
            if (existing.isNotEmpty()) {
                owner.ownedRelationship.removeAll(existing.toSet())
            }
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                // The usage is created from the name alone; newValue is not looked up among
                // existing elements.
                val vu = SysmlFactory.eINSTANCE.createViewpointUsage().apply { declaredName = newValue }
                val membership = SysmlFactory.eINSTANCE.createOwningMembership()
                membership.ownedRelatedElement.add(vu)
                owner.ownedRelationship.add(membership)
            }
        }

        return mutableListOf<Command>(command)
    }
}
