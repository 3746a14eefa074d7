/*
 * Replaces the included use case of a use case definition or usage with a new IncludeUseCaseUsage
 * named by the first selected value. buildCommands returns one SimpleCommand that removes the
 * existing include memberships and then, when a value is given, appends a new one.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.IncludeUseCaseUsage
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.UseCaseDefinition
import org.eclipse.syson.sysml.UseCaseUsage

class IncludedUseCaseChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(
        semantic: EObject,
        reference: EReference,
    ): Boolean =
        (semantic is UseCaseDefinition || semantic is UseCaseUsage) &&
            reference.name == "includedUseCase"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> =
        buildList {
            // Extra values are ignored. An empty list gives null, so the command only removes
            // existing includes.
            val newValue = newValueList.firstOrNull()

            add(
                SimpleCommand(semantic) { obj ->
                    val element = obj as Element
                    val existingMemberships =
                        element.ownedRelationship
                            .filterIsInstance<OwningMembership>()
                            .filter { it.ownedRelatedElement.any { e -> e is IncludeUseCaseUsage } }
                            .toList()

                    // Every OwningMembership owning an IncludeUseCaseUsage is removed, and other
                    // owned relationships stay untouched. A usable value therefore leaves exactly
                    // one such membership.
                    if (existingMemberships.isNotEmpty()) {
                        element.ownedRelationship.removeAll(existingMemberships.toSet())
                    }

                    // The value is only set as declaredName on a new IncludeUseCaseUsage, and no
                    // existing use case is looked up through the service. <UNSPECIFIED> clears the
                    // include without adding one.
                    if (newValue != null && newValue != "<UNSPECIFIED>") {
                        val useCase =
                            SysmlFactory.eINSTANCE.createIncludeUseCaseUsage().also {
                                it.declaredName = newValue
                            }
                        val membership =
                            SysmlFactory.eINSTANCE.createOwningMembership().also {
                                it.ownedRelatedElement.add(useCase)
                            }
                        element.ownedRelationship.add(membership)
                    }
                },
            )
        }
}
