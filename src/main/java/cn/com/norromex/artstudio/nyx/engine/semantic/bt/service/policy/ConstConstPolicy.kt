/*
 * Policy whose two operands are both literals, so the result never depends on the agent's current
 * values; the agent is used only to store the result when effectProperty is set.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.policy

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Operator
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.ValueSpecification

class ConstConstPolicy(
    operator: Operator,
    val leftConst: ValueSpecification,
    val rightConst: ValueSpecification,
    isChange: Boolean,
    effectProperty: Property? = null
) : AbstractPolicy(operator, isChange, effectProperty) {
    /**
     * Element 0 is the left literal and element 1 the right literal. Each call builds new Value
     * objects from the literals, so one call's values are never shared with another's.
     */
    override fun getValues(agent: Object_): Array<Value> {
        val lv = getConstValue(leftConst)
        val rv = getConstValue(rightConst)
        return arrayOf(lv, rv)
    }
}
