/*
 * Base for binary judge activations that combine two child activations. The constructor inserts
 * each non-null child into the inherited activations list, at index 0 and index 1. action() then
 * passes both children to the subclass's judgePolicy, which runs them and combines their Values.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.judge

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActionActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.falseValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Action

abstract class AbstractJudgeActivation(
    element: Action, kind: String,
    val activation1: AbstractActivation?, val activation2: AbstractActivation?
) : AbstractActionActivation(element, kind) {

    init {
        activation1?.let {
            activations.add(0, it)
        }
        activation2?.let {
            activations.add(1, it)
        }
    }

    override fun action(): Value {
        // If either child is missing, the result is false and neither child is run.
        if (activation1 == null || activation2 == null) return falseValue()
        return judgePolicy(activation1, activation2)
    }
    abstract fun judgePolicy(activation1: AbstractActivation, activation2: AbstractActivation): Value

}
