/*
 * Builds a single command that retypes an expression to a function when the changed reference is
 * named function. When the command runs, it resolves the first new value through the
 * property-change service. It then removes every FeatureTyping owned by the expression and adds a
 * new typing only when resolution gave a Function.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Function
import org.eclipse.syson.sysml.SysmlFactory

class ExpressionFunctionChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is Expression && "function" == reference.name
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        val expression = semantic as Expression
        val newValue = newValueList.firstOrNull()

        commands.add(SimpleCommand(expression) { obj ->
            val expr = obj as Expression
            // An empty list, or an ID that resolves to something other than a Function, gives
            // null, so the command clears the typing and adds nothing.
            val newFunction = newValue?.let {
                service.resolveNewObject(expr, it) as? Function
            }

            // 删除已有的 FeatureTyping
            val existingFunctionTypings = expr.ownedRelationship.filterIsInstance<FeatureTyping>().toList()
            expr.ownedRelationship.removeAll(existingFunctionTypings)

            // 添加新的 FeatureTyping
            if (newFunction != null) {
                val newFeatureTyping = SysmlFactory.eINSTANCE.createFeatureTyping()
                // Both ends of the typing are set: the typed feature is this expression and the
                // type is the resolved function.
                newFeatureTyping.typedFeature = expr
                newFeatureTyping.type = newFunction
                expr.ownedRelationship.add(newFeatureTyping)
            }
        })

        return commands
    }
}
