/*
 * Replaces all expressions of a Function with one expression per submitted string through a single
 * SimpleCommand. When it runs, the command removes every OwningMembership in ownedRelationship
 * that owns any Expression, whatever the membership's subclass. It then appends, in list order, a
 * new OwningMembership holding an Expression whose declaredName is the string. Strings are used as
 * names only, and the service is not consulted.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Function
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory

/**
 * Function expression 输入策略
 *
 * Function.expression 是一个多值字段，通过 OwningMembership 创建表达式。
 * 旧表达式全部删除，值为 <UNSPECIFIED> 的项不创建。
 */
class FunctionExpressionChangeStrategy : ReferenceChangeStrategy {

    /**
     * The class token lets isSupported test the semantic object with isInstance.
     */
    private val FuncType = Function::class.java

    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        FuncType.isInstance(semantic) && reference.name == "expression"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): MutableList<Command> {
        val commands = mutableListOf<Command>()
        val func: Function = semantic as Function

        commands += SimpleCommand(func) {
            @Suppress("UNCHECKED_CAST")
            val func = it as Function

            // 删除该字段的所有 Expression membership
            val existingExpressions = func.getOwnedRelationship()
                .filterIsInstance<OwningMembership>()
                .filter { om -> om.getOwnedRelatedElement().any { el -> el is Expression } }
                .toList()
            // An empty newValueList removes every expression and adds none.
            func.ownedRelationship.removeAll(existingExpressions)

            // 创建新的表达式
            for (value in newValueList) {
                // "<UNSPECIFIED>" entries are skipped rather than stored as names; ["x",
                // "<UNSPECIFIED>", "y"] yields two memberships, with expressions named x and y in
                // that order.
                if (value != null && value != "<UNSPECIFIED>") {
                    val expression = SysmlFactory.eINSTANCE.createExpression()
                    expression.setDeclaredName(value)
                    val membership = SysmlFactory.eINSTANCE.createOwningMembership()
                    membership.getOwnedRelatedElement().add(expression)
                    func.getOwnedRelationship().add(membership)
                }
            }
        }
        return commands
    }
}
