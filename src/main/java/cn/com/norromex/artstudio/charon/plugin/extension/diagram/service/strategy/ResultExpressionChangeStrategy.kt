/*
 * Sets the result expression of an AnalysisCaseDefinition or AnalysisCaseUsage with one
 * SimpleCommand. The first new value serves as a name. Every OwningMembership that owns an element
 * whose EClass is exactly Expression is dropped. Then, unless the value is missing or
 * <UNSPECIFIED>, a new OwningMembership owning a fresh Expression with that name is appended.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.AnalysisCaseDefinition
import org.eclipse.syson.sysml.AnalysisCaseUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

/**
 * AnalysisCaseDefinition / AnalysisCaseUsage 的 resultExpression 属性变化。
 * 使用 OwningMembership 和 Expression 来创建和管理结果表达式元素。
 */
class ResultExpressionChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(
        semantic: EObject,
        reference: EReference,
    ): Boolean =
        (semantic is AnalysisCaseDefinition || semantic is AnalysisCaseUsage) &&
            reference.name == "resultExpression"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Nullable on purpose. An empty list still removes the old expression but adds none.
        val newValue: String? = newValueList.firstOrNull()

        commands.add(
            SimpleCommand(semantic) { obj ->
                val element = obj as Element

                // 找到所有包含 Expression 的 OwningMembership 并移除
                val existingMemberships =
                    element.ownedRelationship
                        .filterIsInstance<OwningMembership>()
                        .filter { om ->
                            om.ownedRelatedElement.any {
                                // The equality check on eClass excludes instances of Expression
                                // subclasses, so memberships owning those are kept. Only plain
                                // Expression elements, like the one created below, are matched.
                                it is Expression && it.eClass() == SysmlPackage.Literals.EXPRESSION
                            }
                        }
                // Every OwningMembership that owns a plain Expression is removed, not only one made
                // here. Removing before adding leaves at most one such membership after the
                // command.
                if (existingMemberships.isNotEmpty()) {
                    element.ownedRelationship.removeAll(existingMemberships.toSet())
                }

                // 如果新值不为空且不是默认值，则创建新的表达式归属关系
                if (newValue != null && newValue != "<UNSPECIFIED>") {
                    val expression = SysmlFactory.eINSTANCE.createExpression()
                    expression.declaredName = newValue

                    // No dedicated membership subtype marks the result. On the next change, the
                    // filter above finds this membership only because it owns a plain Expression.
                    val membership = SysmlFactory.eINSTANCE.createOwningMembership()
                    membership.ownedRelatedElement.add(expression)
                    // The new membership is appended at the end of ownedRelationship. After a
                    // change it therefore follows the other owned relationships instead of taking
                    // the removed one's place.
                    element.ownedRelationship.add(membership)
                }
            },
        )
        return commands
    }
}
