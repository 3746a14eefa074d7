/*
 * Replaces the value expression of a FeatureValue through one SimpleCommand built by
 * buildCommands. When it runs, the command removes existing expressions in two places:
 * OwningMemberships in ownedRelationship that hold an Expression, and Expressions held directly in
 * ownedRelatedElement. It then adds one expression built by createLiteralExpression from the first
 * submitted string, unless that string is missing or "<UNSPECIFIED>".
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory

/**
 * FeatureValue.value 修改策略
 *
 * 表达式通过 OwningMembership 存储在 ownedRelationship 中。
 */
class FeatureValueChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        semantic is FeatureValue && reference.name == "value"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): MutableList<Command> {
        val commands = mutableListOf<Command>()
        @Suppress("UNCHECKED_CAST")
        val featureValue = semantic as FeatureValue

        // Only the first entry counts; with an empty list the command removes the old value and
        // adds nothing.
        val newValue = newValueList.firstOrNull()
        commands += SimpleCommand(featureValue) {
            @Suppress("UNCHECKED_CAST")
            val fv = it as FeatureValue

            // 移除旧的 value 表达式（OwningMembership 中包含 Expression）
            val existingValues = fv.getOwnedRelationship()
                .filterIsInstance<OwningMembership>()
                .filter { om -> om.getOwnedRelatedElement().any { el -> el is Expression } }
                .toList()
            // Removal runs before the add, so the command adds at most one expression.
            fv.getOwnedRelationship().removeAll(existingValues)
            // This second sweep catches expressions stored directly in ownedRelatedElement, the
            // form this command adds below, so repeated edits replace the value instead of
            // stacking expressions; for example, setting "1" and then "2" leaves only the
            // expression built from "2".
            fv.getOwnedRelatedElement().removeIf { el -> el is Expression }

            // 创建新的 value 表达式
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                val expression = createLiteralExpression(newValue)
                // The expression is held directly in ownedRelatedElement, because the FeatureValue
                // is itself the OwningMembership of its value expression.
                fv.getOwnedRelatedElement().add(expression)
            }
        }
        return commands
    }
}
