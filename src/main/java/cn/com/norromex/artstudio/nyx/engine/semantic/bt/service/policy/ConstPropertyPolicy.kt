/*
 * Policy that puts a literal on the left and the agent's current value of rightProperty on the
 * right; the constructor's computeProperty is passed on as effectProperty.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.policy

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Operator
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.ValueSpecification

class ConstPropertyPolicy(
    operator: Operator,
    val leftConst: ValueSpecification,
    val rightProperty: Property,
    isChange: Boolean,
    computeProperty: Property? = null
) : AbstractPolicy(operator, isChange, computeProperty) {
    /**
     * The right operand is the first value in the agent's slot for rightProperty. It is 0 from
     * create() when that slot is empty and its type name contains "int". A missing slot throws
     * IllegalArgumentException.
     */
    override fun getValues(agent: Object_): Array<Value> {
        val lv = getConstValue(leftConst)
        val rv = getValue(getFeatureValue(agent, rightProperty))
        return arrayOf(lv, rv)
    }
}
