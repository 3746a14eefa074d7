/*
 * Turns the first expression found for a SysML constraint into the BT Expr tree used by the
 * engine. parse locates that expression, then parseExpression walks it recursively. Operator nodes
 * become UnaryExpr or BinaryExpr, feature references become FeatureRefExpr holding a name, and
 * literals become RawValueExpr holding the raw value. An unsupported node anywhere in the tree
 * makes the whole result null, while an unrecognised operator string throws
 * IllegalArgumentException.
 */
package cn.com.norromex.artstudio.nyx.constraint.parser

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.BinaryExpr
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Expr
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Operator
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.UnaryExpr
import org.eclipse.syson.sysml.ConstraintDefinition
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.InstantiationExpression
import org.eclipse.syson.sysml.LiteralBoolean
import org.eclipse.syson.sysml.LiteralExpression
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.LiteralRational
import org.eclipse.syson.sysml.LiteralString
import org.eclipse.syson.sysml.OperatorExpression

/**
 * 约束表达式解析器
 *
 * 将 SysML ConstraintUsage 中的 SysML 表达式（OperatorExpression）
 * 转换为项目的 BT Expr 数据结构。
 */
class ConstraintExpressionParser {

    /**
     * 从 ConstraintUsage 解析计算表达式并转换为 BT Expr。
     *
     * @param constraintUsage SysML 约束 Usage 对象
     * @return 转换后的 BT Expr，若无有效表达式则返回 null
     */
    fun parse(constraintUsage: ConstraintUsage): Expr? {
        val expression = extractExpression(constraintUsage) ?: return null
        return parseExpression(expression)
    }

    /**
     * 从 ConstraintUsage 中提取第一个 Expression（计算表达式）。
     */
    private fun extractExpression(constraintUsage: ConstraintUsage): Expression? {
        // 优先从自身 ownedElement 中查找
        for (child in constraintUsage.ownedElement ?: emptyList<Element>()) {
            // The usage's own expression wins. The definition is searched only when the usage owns
            // none.
            if (child is Expression) return child
        }
        // 其次从 constraintDefinition 引用中查找
        val def = constraintUsage.constraintDefinition
        // This type check also handles a null definition, which falls through to null.
        if (def is ConstraintDefinition) {
            for (child in def.ownedElement ?: emptyList<Element>()) {
                if (child is Expression) return child
            }
        }
        return null
    }

    /**
     * 递归解析 SysML Expression 节点并转换为 BT Expr。
     *
     * @param expression SysML 表达式节点
     * @return 对应的 BT Expr，不支持的节点类型返回 null
     */
    private fun parseExpression(expression: Expression): Expr? {
        // Nodes that are not operators, feature references or literals give null, and that null
        // propagates up through every enclosing operator.
        return when (expression) {
            is OperatorExpression -> parseOperatorExpression(expression)
            is FeatureReferenceExpression -> parseFeatureReference(expression)
            is LiteralExpression -> parseLiteral(expression)
            else -> null
        }
    }

    /**
     * 解析 OperatorExpression 节点并转换为 BT Expr。
     *
     * 根据操作数个数选择合适的 BT Expr：
     * - 1 个操作数 → UnaryExpr
     * - 2 个操作数 → BinaryExpr
     */
    private fun parseOperatorExpression(expr: OperatorExpression): Expr? {
        val operator = expr.operator ?: return null
        // Without an operator or an argument list the node cannot be rebuilt, so null is returned
        // before any operand is examined.
        val instantiationExpr = expr as? InstantiationExpression
        val operands = instantiationExpr?.argument ?: return null

        // Argument counts other than one or two give null. The same operator table serves both
        // arities, so a one-argument "-" becomes UnaryExpr(Sub, operand).
        return when (operands.size) {
            1 -> {
                val operand = parseExpression(operands[0] as Expression) ?: return null
                UnaryExpr(parseOperator(operator), operand)
            }
            2 -> {
                // Operands are parsed before the operator string is mapped. So when an operand is
                // unsupported, null is returned without ever calling the throwing parseOperator,
                // even if the operator is unknown.
                val left = parseExpression(operands[0] as Expression) ?: return null
                val right = parseExpression(operands[1] as Expression) ?: return null
                BinaryExpr(parseOperator(operator), left, right)
            }
            else -> null
        }
    }

    /**
     * 解析 FeatureReferenceExpression 节点并转换为 BT Expr。
     *
     * 使用名称字符串包装存储，无名称时记为 "unknown"。
     */
    private fun parseFeatureReference(expr: FeatureReferenceExpression): Expr {
        // A missing referent or name yields the fixed name "unknown" rather than null, so a
        // feature reference never stops the parse.
        val featureName = expr.referent?.name ?: "unknown"
        return FeatureRefExpr(featureName)
    }

    /**
     * 解析 LiteralExpression 节点并转换为 BT Expr。
     *
     * 根据字面量类型提取原始值（Boolean/Integer/Double/String）。
     */
    private fun parseLiteral(expr: LiteralExpression): Expr? {
        // The when yields a Boolean, integer, rational or String value. A null value, such as a
        // LiteralString without text, or an unlisted literal type returns null.
        val value = when (expr) {
            is LiteralBoolean -> expr.isValue
            is LiteralInteger -> expr.value
            is LiteralRational -> expr.value
            is LiteralString -> expr.value
            else -> null
        } ?: return null
        return RawValueExpr(value)
    }

    /**
     * 将操作符字符串转换为 BT Operator 枚举值。
     *
     * @param operator 操作符字符串（如 "&&", "+" 等）
     * @return 对应的 BT Operator 枚举值
     */
    private fun parseOperator(operator: String): Operator {
        // Both symbol and word forms are accepted for and, or and not. "=" maps to Assign, while
        // "==" maps to Equals. Any other string throws.
        return when (operator) {
            "&&", "and" -> Operator.And
            "||", "or" -> Operator.Or
            "!", "not" -> Operator.Not
            "=" -> Operator.Assign
            ">" -> Operator.GreaterThan
            "<" -> Operator.LessThan
            ">=" -> Operator.GreaterThanEquals
            "<=" -> Operator.LessThanEquals
            "==" -> Operator.Equals
            "!=" -> Operator.NotEquals
            "+" -> Operator.Add
            "-" -> Operator.Sub
            "*" -> Operator.Mul
            "/" -> Operator.Div
            "^" -> Operator.Power
            else -> throw IllegalArgumentException("Unknown operator: $operator")
        }
    }
}
