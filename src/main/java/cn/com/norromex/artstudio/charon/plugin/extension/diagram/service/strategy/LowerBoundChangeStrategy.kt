/*
 * Builds the command that sets the lower bound of a SysML multiplicity range when its lowerBound
 * reference changes. Only the first entry of the new value list is used. The model changes only
 * when the returned SimpleCommand runs, and it then either rewrites the existing bound expression
 * or attaches a new one.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory

class LowerBoundChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference) =
        semantic is MultiplicityRange && reference.name == "lowerBound"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        val multiplicityRange = semantic as MultiplicityRange
        // Null when the list is empty, and handed on unchanged to the update or create helper.
        val newValue = newValueList.firstOrNull()

        commands += SimpleCommand(multiplicityRange) { obj ->
            val range = obj as MultiplicityRange

            // Candidates are owning memberships holding an Expression, kept in ownedRelationship
            // order.
            val existingBounds = range.ownedRelationship
                .filterIsInstance<OwningMembership>()
                .filter { it.ownedRelatedElement.any { elem -> elem is Expression } }

            when {
                existingBounds.isNotEmpty() -> {
                    // The first candidate counts as the lower bound, so when two bounds are
                    // present only the first one is edited.
                    val boundMembership = existingBounds.first()
                    val boundExpression =
                        boundMembership.ownedRelatedElement.filterIsInstance<Expression>().firstOrNull()
                    boundExpression?.let { updateBoundExpression(it, newValue) }
                }

                else -> {
                    // With no bound yet, the new expression is wrapped in a fresh OwningMembership
                    // that is appended to ownedRelationship.
                    val newBound = createBoundExpression(newValue)
                    val boundMembership = SysmlFactory.eINSTANCE.createOwningMembership()
                    boundMembership.ownedRelatedElement.add(newBound)
                    range.ownedRelationship.add(boundMembership)
                }
            }
        }

        return commands
    }

}
