/*
 * Keeps a name-keyed registry of calculation definitions gathered from a model tree, and evaluates
 * one by name with positional arguments. Definitions must be registered before callFunction can
 * find them, and a later definition with the same name replaces the earlier one. A call binds each
 * argument to its parameter's element id. It layers those bindings over the evaluator's override
 * values while the body is evaluated, then restores the previous overrides.
 */
package cn.com.norromex.artstudio.nyx.constraint.resolver

import cn.com.norromex.artstudio.nyx.constraint.evaluator.DefaultExpressionEvaluator
import cn.com.norromex.artstudio.nyx.constraint.evaluator.ExpressionEvaluator
import org.eclipse.syson.sysml.CalculationDefinition
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression

/**
 * 函数调用解析器
 * 支持行为函数调用
 */
class FunctionCallResolver(private val expressionEvaluator: ExpressionEvaluator) {

    private val functionRegistry = mutableMapOf<String, CalculationDefinition>()

    /**
     * 注册函数
     */
    fun registerFunction(calcDef: CalculationDefinition) {
        val name = calcDef.name ?: return
        functionRegistry[name] = calcDef
    }

    /**
     * 注册所有函数
     */
    fun registerAllFunctions(model: Element) {
        // The walk is depth-first. A CalculationDefinition is registered but not descended into,
        // so definitions nested inside one are never found, while any other element with children
        // is searched recursively.
        model.ownedElement?.forEach { element ->
            when (element) {
                is CalculationDefinition -> registerFunction(element)
                is Element -> if (element.ownedElement != null) registerAllFunctions(element)
            }
        }
    }

    /**
     * 调用函数
     */
    fun callFunction(functionName: String, arguments: List<Any?>): Any? {
        val calcDef = functionRegistry[functionName] ?: return null
        
        // 验证参数数量
        val parameters = calcDef.parameter
        // A missing parameter list or an arity mismatch returns null, the same result as an
        // unknown name; for example, two parameters called with three arguments.
        if (parameters == null || parameters.size != arguments.size) {
            return null
        }

        // 创建参数环境
        // Keyed by parameter element id, the key the evaluator's override values use, so the body's
        // references to a parameter evaluate to its argument.
        val paramEnvironment = mutableMapOf<String, Any?>()
        parameters.forEachIndexed { index, param ->
            param.elementId?.let { id ->
                paramEnvironment[id] = arguments[index]
            }
        }

        // 执行函数体（简化实现）
        val body = extractFunctionBody(calcDef)
        return if (body != null) {
            // Only a DefaultExpressionEvaluator exposes override values, so with any other
            // evaluator the body runs without argument bindings.
            val evaluator = expressionEvaluator as? DefaultExpressionEvaluator
            val outerOverrides = evaluator?.overrideValues ?: emptyMap()
            // Arguments are added after the outer overrides, so an argument wins on a shared id;
            // this lets nested calls stack their bindings.
            evaluator?.overrideValues = outerOverrides + paramEnvironment
            try {
                expressionEvaluator.evaluateExpression(body)
            } finally {
                // Restoring in finally keeps the outer bindings intact even when evaluation
                // throws.
                evaluator?.overrideValues = outerOverrides
            }
        } else null
    }

    /**
     * Takes the first Expression among the definition's direct owned elements, or null when there
     * is none.
     */
    private fun extractFunctionBody(calcDef: CalculationDefinition): Expression? {
        // 从Calculation的ownedElement中查找Expression
        calcDef.ownedElement?.forEach { element ->
            if (element is Expression) {
                return element
            }
        }
        return null
    }

    /**
     * 检查函数是否存在
     */
    fun hasFunction(functionName: String): Boolean {
        return functionRegistry.containsKey(functionName)
    }

    /**
     * 获取已注册的函数列表
     */
    fun getRegisteredFunctions(): List<String> {
        return functionRegistry.keys.toList()
    }
}
