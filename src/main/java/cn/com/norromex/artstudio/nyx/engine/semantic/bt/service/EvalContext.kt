/*
 * Holds the raw tag values of one left/right comparison or assignment and resolves them into typed
 * pieces on demand. effectProperty, operator and policy are getters, so they are computed again
 * and validated on every access rather than stored. policy chooses one of four Policy
 * implementations from the pair of type strings and passes it the resolved operator, operands,
 * change flag and effect property. Every type or shape mismatch raises IllegalArgumentException.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Operator
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.policy.ConstConstPolicy
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.policy.ConstPropertyPolicy
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.policy.Policy
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.policy.PropertyConstPolicy
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.policy.PropertyPropertyPolicy

import org.eclipse.uml2.uml.EnumerationLiteral
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.ValueSpecification

open class EvalContext(
    val leftType: Any,
    val leftProperty: Any?,
    val leftOperation: Any?,
    val leftValue: Any?,
    val leftConst: Any?,
    private val operatorValue: Any?,
    val rightType: Any,
    val rightProperty: Any?,
    val rightOperation: Any?,
    val rightValue: Any?,
    val rightConst: Any?,
    typeChange: Any?,
    private val effectPropertyValue: Any? = null
) {
    /**
     * Only a Boolean true counts as a change: a null value, false, or the String "true" all give
     * false.
     */
    val isChange = typeChange == true

    /**
     * A null value gives null, a Property is returned as is, and any other type throws.
     */
    val effectProperty: Property?
        get() {
            effectPropertyValue?.let {
                if (it is Property) {
                    return it
                } else {
                    throw IllegalArgumentException("Property is not of type Property")
                }
            }
            return null
        }

    val operator: Operator
        get() {
            // A null value matches none of the branches and reaches else, which throws "Unknown
            // operator 'null'". An EnumerationLiteral is looked up by its name.
            return when (operatorValue) {
                is Operator -> operatorValue
                is EnumerationLiteral -> Operator.getOperatorBySymbol(operatorValue.name)
                is String -> Operator.getOperatorBySymbol(operatorValue)
                else -> throw IllegalArgumentException("Unknown operator '$operatorValue'")
            }
        }

    val policy: Policy
        get() {
        // Both values are resolved first, so an invalid effect property or operator throws before
        // any operand check runs.
        val effectProp = effectProperty
        val operator = operator

        // The type values are matched by equality with the strings "property" and "const". For
        // example, "property" with "const" requires leftProperty to be a Property and rightConst
        // to be a ValueSpecification, and yields a PropertyConstPolicy.
        if (leftType == "property" && rightType == "property") {

            // Besides validating the operands, these is checks smart-cast the fields so they can
            // be passed to the typed policy constructors.
            if (!(leftProperty is Property && rightProperty is Property)) {
                throw IllegalArgumentException("getPolicy error")
            }
            return PropertyPropertyPolicy(
                operator, leftProperty, rightProperty, isChange, effectProp
            )

        } else if (leftType == "property" && rightType == "const") {

            if (!(leftProperty is Property && rightConst is ValueSpecification)) {
                throw IllegalArgumentException("getPolicy error")
            }
            return PropertyConstPolicy(
                operator, leftProperty, rightConst, isChange, effectProp
            )

        } else if (leftType == "const" && rightType == "property") {

            if (!(leftConst is ValueSpecification && rightProperty is Property)) {
                throw IllegalArgumentException("getPolicy error")
            }
            return ConstPropertyPolicy(
                operator,
                leftConst,
                rightProperty,
                isChange,
                effectProp
            )

        } else if (leftType == "const" && rightType == "const") {

            if (!(leftConst is ValueSpecification &&
                        rightConst is ValueSpecification)
            ) {
                throw IllegalArgumentException("getPolicy error")
            }
            return ConstConstPolicy(
                operator, leftConst, rightConst, isChange, effectProp
            )

        } else {
            // Any other pair of types ends here; the operation and value fields are never read by
            // policy.
            throw IllegalArgumentException("Not found policy")
        }
    }
}
