/*
 * A sequence node runs its children in list order and returns false at the first non-true result.
 * It returns true when all succeed, including when it has no children.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.choice

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActionActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.falseValue
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.isTrueValue
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.trueValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Action

class SequenceActivation(
    element: Action,
) : AbstractActionActivation(element, "Sequence") {
    override fun action(): Value {
        // The return inside the lambda ends action(); with children returning true, false, true,
        // the third never runs and the result is false.
        activations.forEach { it.doAction().also { v -> if (!isTrueValue(v)) return falseValue() } }
        return trueValue()
    }
}
