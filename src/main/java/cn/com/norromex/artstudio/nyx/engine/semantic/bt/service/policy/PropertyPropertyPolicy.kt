/*
 * Builds a policy's two operands from two properties of the same agent object, each read as a
 * feature value and passed through getValue, while operator, change flag and optional compute
 * property go unchanged to AbstractPolicy.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.policy

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Operator
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Property

class PropertyPropertyPolicy(
    operator: Operator,
    val leftProperty: Property,
    val rightProperty: Property,
    isChange: Boolean,
    computeProperty: Property? = null,
) : AbstractPolicy(operator, isChange, computeProperty) {

    override fun getValues(agent: Object_): Array<Value> {
        val l = agent.getFeatureValue(leftProperty)
        val r = agent.getFeatureValue(rightProperty)
        return arrayOf(getValue(l), getValue(r))
    }

}
