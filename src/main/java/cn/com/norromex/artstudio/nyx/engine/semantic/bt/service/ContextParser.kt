/*
 * Turns the behaviorTree stereotype tags applied to UML elements into evaluation contexts. Each
 * public entry looks up one stereotype on the element and reads its operator and effect-property
 * tags. toBasicContext then reads the ten shared left/right parameter tags into an EvalData, which
 * is widened into an EvalContext, or into a PreconditionEvalContext for PreAction constraints.
 * Compute, Condition and PreAction contexts always carry a false change flag, while Assignment
 * takes its flag from the typeChange tag. A missing left or right parameter type tag raises
 * IllegalArgumentException.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service

import org.eclipse.uml2.uml.Constraint
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.Stereotype

object ContextParser {

    /**
     * Tag names read in the same way from whichever stereotype toBasicContext is given, so every
     * stereotype handled here must define all ten of them.
     */
    const val LEFT_PARAMETER_TYPE = "leftParameterType"
    const val LEFT_PARAMETER_PROPERTY = "leftParameterProperty"
    const val LEFT_PARAMETER_OPERATION = "leftParameterOperation"
    const val LEFT_PARAMETER_VALUE = "leftParameterValue"
    const val LEFT_PARAMETER_CONST = "leftParameterConst"
    const val RIGHT_PARAMETER_TYPE = "rightParameterType"
    const val RIGHT_PARAMETER_PROPERTY = "rightParameterProperty"
    const val RIGHT_PARAMETER_OPERATION = "rightParameterOperation"
    const val RIGHT_PARAMETER_VALUE = "rightParameterValue"
    const val RIGHT_PARAMETER_CONST = "rightParameterConst"

    /**
     * Builds the context from the PreAction stereotype. It passes coalition first, then the left
     * group, operator and right group, a false change flag, and the leftParameter tag as the last
     * argument; the operator is passed without a null check.
     */
    fun toPreconditionContext(precondition: Constraint): PreconditionEvalContext {
        val stereotype = precondition.getAppliedStereotype("behaviorTree::PreAction")
        // The "when" value is read but not used
        precondition.getValue(stereotype, "when")
        val coalition = precondition.getValue(stereotype, "coalition")
        val operator = precondition.getValue(stereotype, "operator")
        // 前置条件生效属性
        val property = precondition.getValue(stereotype, "leftParameter")

        // The PreAction stereotype has to be applied to the constraint; a null stereotype fails at
        // the latest at this !! with a NullPointerException.
        val basic = precondition.toBasicContext(stereotype!!)
        return PreconditionEvalContext(
            coalition,
            basic.leftType,
            basic.leftProperty,
            basic.leftOperation,
            basic.leftValue,
            basic.leftConst,
            operator,
            basic.rightType,
            basic.rightProperty,
            basic.rightOperation,
            basic.rightValue,
            basic.rightConst,
            false,
            property
        )
    }

    /**
     * Compute and Condition share the generic path and differ only in the stereotype name.
     */
    fun toComputeContext(element: Element): EvalContext {
        return toEvalContext(element, "behaviorTree::Compute")
    }

    fun toConditionContext(element: Element): EvalContext {
        return toEvalContext(element, "behaviorTree::Condition")
    }

    /**
     * Assignment fixes the operator to "=" and, unlike the generic path, reads the effect property
     * from the leftParameterProperty tag instead of leftParameter.
     */
    fun toAssignmentContext(element: Element): EvalContext {
        val stereotype = element.getAppliedStereotype("behaviorTree::Assignment")
        val operator = "="
        val isChange = element.getValue(stereotype, "typeChange")
        val effectProperty = element.getValue(stereotype, "leftParameterProperty")

        // The typeChange tag must be non-null here; EvalContext later treats only a Boolean true
        // as a change.
        return element.toBasicContext(stereotype!!).toEvalContext(operator, isChange!!, effectProperty)
    }

    /**
     * Requires a non-null operator tag, always passes false as the change flag, and allows the
     * leftParameter tag to be null.
     */
    fun toEvalContext(element: Element, stereotypeName: String): EvalContext {
        val stereotype = element.getAppliedStereotype(stereotypeName)
        val operator = element.getValue(stereotype, "operator")
        val effectProperty = element.getValue(stereotype, "leftParameter")
        return element.toBasicContext(stereotype!!).toEvalContext(
            operator!!,
            false,
            effectProperty
        )
    }

    /**
     * Only the two type tags are mandatory, and each throws IllegalArgumentException when missing.
     * The property, operation, value and const tags may be null, because EvalContext.policy later
     * decides from the type strings which of them must be present.
     */
    private fun Element.toBasicContext(stereotype: Stereotype): EvalData {
        val leftType = getValue(stereotype, LEFT_PARAMETER_TYPE)
            ?: throw IllegalArgumentException("leftType not be null")
        val leftProperty = getValue(stereotype, LEFT_PARAMETER_PROPERTY)
        val leftOperation = getValue(stereotype, LEFT_PARAMETER_OPERATION)
        val leftValue = getValue(stereotype, LEFT_PARAMETER_VALUE)
        val leftConst = getValue(stereotype, LEFT_PARAMETER_CONST)
        val rightType = getValue(stereotype, RIGHT_PARAMETER_TYPE)
            ?: throw IllegalArgumentException("rightType not be null")
        val rightProperty = getValue(stereotype, RIGHT_PARAMETER_PROPERTY)
        val rightOperation = getValue(stereotype, RIGHT_PARAMETER_OPERATION)
        val rightValue = getValue(stereotype, RIGHT_PARAMETER_VALUE)
        val rightConst = getValue(stereotype, RIGHT_PARAMETER_CONST)
        return EvalData(
            leftType,
            leftProperty,
            leftOperation,
            leftValue,
            leftConst,
            rightType,
            rightProperty,
            rightOperation,
            rightValue,
            rightConst
        )
    }

    /**
     * Raw tag values for both operands, with only the two type fields non-null.
     */
    data class EvalData(
        val leftType: Any,
        val leftProperty: Any?,
        val leftOperation: Any?,
        val leftValue: Any?,
        val leftConst: Any?,
        val rightType: Any,
        val rightProperty: Any?,
        val rightOperation: Any?,
        val rightValue: Any?,
        val rightConst: Any?
    ) {
        /**
         * Places the operator between the left and right groups to match the EvalContext
         * constructor's parameter order.
         */
        fun toEvalContext(operator: Any, isChange: Any, effectProperty: Any?): EvalContext {
            return EvalContext(
                leftType,
                leftProperty,
                leftOperation,
                leftValue,
                leftConst,
                operator,
                rightType,
                rightProperty,
                rightOperation,
                rightValue,
                rightConst,
                isChange,
                effectProperty
            )
        }
    }
}
