/*
 * Rewrites the terminated occurrence argument of a TerminateActionUsage, which is modeled as an
 * Expression held in an OwningMembership among the element's owned relationships. buildCommands
 * returns one SimpleCommand that, when run, first drops every such membership. Then, unless the
 * value is absent or '<UNSPECIFIED>', it adds a new membership holding a fresh Expression named
 * after the value.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.TerminateActionUsage

class TerminatedOccurrenceArgumentChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is TerminateActionUsage && reference.name == "terminatedOccurrenceArgument"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first value is used; an empty list just removes the existing argument.
        val newValue = newValueList.firstOrNull()

        commands.add(SimpleCommand(semantic) { owner ->
            val element = owner as Element

            // Remove existing terminated occurrence arguments (OwningMemberships containing Expressions)
            val existingMemberships = element.ownedRelationship
                .filterIsInstance<OwningMembership>()
                .filter { om -> om.ownedRelatedElement.any { it is Expression } }
            
            // All memberships that own any Expression are removed, not just the first, so the
            // element ends up with at most one argument.
            if (existingMemberships.isNotEmpty()) {
                element.ownedRelationship.removeAll(existingMemberships.toSet())
            }

            if (newValue != null && newValue != "<UNSPECIFIED>") {
                // Create new Expression with a name
                val expression = SysmlFactory.eINSTANCE.createExpression()
                // The given string becomes the expression's declared name as it stands; it is not
                // resolved to an existing model element.
                expression.setDeclaredName(newValue)
                // Create new OwningMembership
                val membership = SysmlFactory.eINSTANCE.createOwningMembership()
                membership.ownedRelatedElement.add(expression)
                // Add to Element
                element.ownedRelationship.add(membership)
            }
        })
        return commands
    }
}
