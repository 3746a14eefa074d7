/*
 * Builds the two operands a policy works on, the left from a feature of the agent object and the
 * right from a constant value specification, passing operator, change flag and optional compute
 * property to AbstractPolicy.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.policy

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Operator
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.ValueSpecification

class PropertyConstPolicy(
    operator: Operator,
    val leftProperty: Property,
    val rightConst: ValueSpecification,
    isChange: Boolean,
    computeProperty: Property? = null,
) : AbstractPolicy(operator, isChange, computeProperty) {

    override fun getValues(agent: Object_): Array<Value> {
        val lf = agent.getFeatureValue(leftProperty)
        val rf = getConstValue(rightConst)
        // The operand order is fixed: the feature value goes through getValue, and the constant is
        // used as getConstValue returns it.
        return arrayOf(getValue(lf), rf)
    }

}
