/*
 * Adds a coalition literal to EvalContext and forwards every other argument unchanged to it. The
 * literal is stored raw and only interpreted when coalition is read.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Operator
import org.eclipse.uml2.uml.EnumerationLiteral

class PreconditionEvalContext(
    private val coalitionLiteral: Any?,
    leftType: Any,
    leftProperty: Any?,
    leftOperation: Any?,
    leftValue: Any?,
    leftConst: Any?,
    operator: Any?,
    rightType: Any,
    rightProperty: Any?,
    rightOperation: Any?,
    rightValue: Any?,
    rightConst: Any?,
    isChange: Boolean = false,
    effectProperty: Any? = null
) : EvalContext(
    leftType, leftProperty,
    leftOperation, leftValue, leftConst, operator, rightType, rightProperty,
    rightOperation, rightValue, rightConst, isChange, effectProperty
) {

    /**
     * Recomputed on every read: an EnumerationLiteral's name is looked up as an operator symbol.
     * Any other value, null included, throws IllegalArgumentException naming it.
     */
    val coalition: Operator
        get() {
            if (coalitionLiteral is EnumerationLiteral) {
                return Operator.getOperatorBySymbol(coalitionLiteral.name)
            } else {
                throw IllegalArgumentException("Unknown coalition '$coalitionLiteral'")
            }
        }
}
