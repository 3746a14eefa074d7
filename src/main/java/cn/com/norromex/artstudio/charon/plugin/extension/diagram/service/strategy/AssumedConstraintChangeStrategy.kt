/*
 * Sets a single assumed constraint on a requirement definition or usage. The returned list holds
 * one SimpleCommand. Its block removes every RequirementConstraintMembership of kind ASSUMPTION.
 * When a name is supplied, it then adds a new ConstraintUsage with that name, wrapped in a fresh
 * ASSUMPTION membership, so at most one assumption remains afterwards.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.RequirementConstraintKind
import org.eclipse.syson.sysml.RequirementConstraintMembership
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SysmlFactory

/**
 * Handles single-value setting for assumedConstraint
 */
class AssumedConstraintChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return (semantic is RequirementDefinition || semantic is RequirementUsage) && reference.name == "assumedConstraint"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first value is used, and an empty list gives null, so the command then only
        // removes assumptions.
        val newValue = newValueList.firstOrNull()

        commands.add(
            SimpleCommand(semantic) {
                val element = it as Element
                // Filtering on kind leaves memberships of other kinds in place. A requirement with
                // assumption a and another constraint r, set to b, ends up with r and b.
                val existingMemberships = element.ownedRelationship
                    .filterIsInstance<RequirementConstraintMembership>()
                    .filter { it.kind == RequirementConstraintKind.ASSUMPTION }.toList()
                if (existingMemberships.isNotEmpty()) {
                    element.ownedRelationship.removeAll(existingMemberships.toSet())
                }

                // The "<UNSPECIFIED>" marker, like null, clears the assumption without adding a
                // replacement.
                if (newValue != null && newValue != "<UNSPECIFIED>") {
                    val constraint = SysmlFactory.eINSTANCE.createConstraintUsage().apply {
                        declaredName = newValue
                    }

                    val newMembership =
                        SysmlFactory.eINSTANCE.createRequirementConstraintMembership().apply {
                            // The kind has to be ASSUMPTION so that the filter above finds and
                            // replaces this membership on the next edit.
                            kind = RequirementConstraintKind.ASSUMPTION
                            ownedRelatedElement.add(constraint)
                        }

                    element.ownedRelationship.add(newMembership)
                }
            },
        )

        return commands
    }
}
