/*
 * Replaces the view condition of a view definition or view usage. isSupported accepts only a
 * ViewDefinition or ViewUsage whose reference is named viewCondition. buildCommands returns one
 * command that works in two steps: it first strips the element filter memberships that hold an
 * Expression, then adds a single new membership whose Expression is named after the requested
 * value.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.ElementFilterMembership
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.ViewDefinition
import org.eclipse.syson.sysml.ViewUsage

/**
 * viewCondition 引用修改策略。
 */
class ViewConditionChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return (semantic is ViewDefinition || semantic is ViewUsage) &&
                reference.name == "viewCondition"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first entry counts and later ones are ignored; an empty list gives null, so the
        // command only clears the condition.
        val newValue = newValueList.firstOrNull()

        // Nothing changes until the returned command runs; the lambda casts what it receives to
        // Element, so a non-Element would throw ClassCastException.
        commands.add(SimpleCommand(semantic) { obj ->
            val element = obj as Element
            // 清除已有的 Expression Membership
            val existingMemberships = element.ownedRelationship.filterIsInstance<ElementFilterMembership>()
                .filter { om -> om.ownedRelatedElement.any { it is Expression } }
                .toList()
            if (existingMemberships.isNotEmpty()) {
                // Every element filter membership holding an Expression is dropped. Removal comes before
                // the add below, so the new membership is never removed with the old ones.
                element.ownedRelationship.removeAll(existingMemberships.toSet())
            }

            // 创建新的 Expression
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                // The text is stored only as the expression's declared name, so "isRelevant"
                // yields an Expression named isRelevant with no parsed body.
                val expr = SysmlFactory.eINSTANCE.createExpression()
                expr.declaredName = newValue
                val om = SysmlFactory.eINSTANCE.createElementFilterMembership()
                om.ownedRelatedElement.add(expr)
                element.ownedRelationship.add(om)
            }
        })
        return commands
    }
}
