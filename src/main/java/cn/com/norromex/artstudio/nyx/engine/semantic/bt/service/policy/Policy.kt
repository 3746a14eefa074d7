/*
 * Contract for evaluating a rule against an agent object. AbstractPolicy implements every member
 * except operand gathering, and ConstConstPolicy and ConstPropertyPolicy supply the operands.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.policy

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Expr
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.ExprOps
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Operator
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.FeatureValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Feature
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.ValueSpecification

interface Policy {

    /**
     * Runs the whole evaluation and returns the result; AbstractPolicy also writes that result
     * into the agent when effectProperty is set.
     */
    fun execute(agent: Object_):Value

    /**
     * AbstractPolicy passes this flag straight into ExprOps.cast.
     */
    fun buildOps(isChange: Boolean): ExprOps

    fun getFeatureValue(agent: Object_, feature: Feature): FeatureValue

    fun getConstValue(value: ValueSpecification): Value

    fun getValue(featureValue: FeatureValue): Value

    fun createExpr(operator: Operator, ops: ExprOps, values: Array<Value>): Expr

    /**
     * In AbstractPolicy, this names the slot that receives the result after evaluation; null means
     * the result is only returned.
     */
    val effectProperty: Property?

    fun computeHandle(agent: Object_, result: Value)

}
