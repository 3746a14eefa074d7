/*
 * Shared pipeline for policies that combine operand values with one operator and may write the
 * result back onto an agent. execute first gathers operands through the subclass's getValues. It
 * then turns isChange into ExprOps as the cast flag, builds an expression through EvalFactory and
 * evaluates it, and finally lets computeHandle store the result. Operands come either from literal
 * ValueSpecifications through getConstValue or from the agent's slots through getFeatureValue and
 * getValue.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.policy

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.EvalFactory
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Expr
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.ExprOps
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Operator
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.BooleanValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.FeatureValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.IntegerValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.RealValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.StringValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Feature
import org.eclipse.uml2.uml.LiteralBoolean
import org.eclipse.uml2.uml.LiteralInteger
import org.eclipse.uml2.uml.LiteralReal
import org.eclipse.uml2.uml.LiteralString
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.TypedElement
import org.eclipse.uml2.uml.ValueSpecification

abstract class AbstractPolicy(
    val operator: Operator,
    val isChange: Boolean,
    override val effectProperty: Property? = null
) : Policy {
    /**
     * The operands are read before the result is stored. If effectProperty is also an operand's
     * property, the old value therefore feeds the expression and is then replaced. The same result
     * is returned whether or not it was stored.
     */
    override fun execute(agent: Object_): Value {
        val values: Array<Value> = getValues(agent)
        val ops = buildOps(isChange)
        val expr = createExpr(operator, ops, values)
        val result: Value = EvalFactory.executeExpr(expr)
        computeHandle(agent, result)
        return result
    }

    override fun buildOps(isChange: Boolean): ExprOps = ExprOps(isChange)

    override fun createExpr(
        operator: Operator,
        ops: ExprOps,
        values: Array<Value>,
    ): Expr {
        // Passes a shallow copy, so later changes to the caller's array do not reach the
        // expression; the Value objects themselves are shared.
        return EvalFactory.createExpr(operator, ops, values.copyOf())
    }

    abstract fun getValues(agent: Object_): Array<Value>

    override fun getFeatureValue(
        agent: Object_,
        feature: Feature
    ): FeatureValue {
        // Finds the agent's slot by equality of its feature. If the agent has no slot for the
        // feature, it throws an IllegalArgumentException without a message.
        return agent.featureValues.firstOrNull { it.feature == feature } ?: throw IllegalArgumentException()
    }

    override fun getConstValue(value: ValueSpecification): Value {
        // Builds a fresh runtime value from a literal; for example, a LiteralInteger of 5 becomes
        // an IntegerValue whose value is 5. Any other kind of specification yields a new
        // IntegerValue left at its default.
        return when (value) {
            is LiteralString -> {
                StringValue().apply { this.value = value.value }
            }
            is LiteralBoolean -> {
                BooleanValue().apply { this.value = value.isValue }
            }
            is LiteralInteger -> {
                IntegerValue().apply { this.value = value.value }
            }
            is LiteralReal -> {
                // The literal's double is narrowed to Float, so digits beyond Float precision are
                // lost.
                RealValue().apply { this.value = value.value.toFloat() }
            }
            else -> IntegerValue()
        }
    }

    override fun getValue(featureValue: FeatureValue): Value {
        // Uses only the first value in the slot. An empty slot falls back to create(), which gives
        // 0 for features whose type name contains "int" and throws for any other type.
        return featureValue.values.getOrNull(0) ?: create(featureValue.feature as TypedElement)
    }

    override fun computeHandle(
        agent: Object_,
        result: Value
    ) {
        // Does nothing when there is no effectProperty. Otherwise the slot's values are replaced
        // by the single result, so a slot that held several values ends up with one. A missing
        // slot throws through getFeatureValue.
        effectProperty?.let {
            getFeatureValue(agent, it).apply {
                values.clear()
                values.add(result)
            }
        }
    }
}
