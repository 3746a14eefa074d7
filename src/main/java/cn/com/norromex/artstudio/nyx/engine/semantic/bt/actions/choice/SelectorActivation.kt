/*
 * A selector node tries its children in list order and succeeds on the first one returning true.
 * It returns false only when every child fails or it has no children.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.choice

import cn.com.norromex.artstudio.nyx.engine.getID
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActionActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.falseValue
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.isTrueValue
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.trueValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Action

class SelectorActivation(
    element: Action,
) : AbstractActionActivation(element, "Selector") {
    override fun action(): Value {
        // preDoActionEvent has already staged this same ID, so a selector run stages it twice.
        clientService.stageService.addStage(element.getID())
        activations.forEach {
            // The return is non-local and ends action() at once, so children after the first
            // success never run.
            it.doAction().also { v -> if (isTrueValue(v)) return trueValue() }
        }
        return falseValue()
    }
}
