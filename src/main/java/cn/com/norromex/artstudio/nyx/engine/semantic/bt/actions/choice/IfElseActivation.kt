/*
 * An IfElse node registers its non-null condition, true branch and false branch as child
 * activations. Its own action() only returns true, so running it does not run those children.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.choice

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActionActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.trueValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Action

class IfElseActivation(
    element: Action,
    val condition: AbstractActivation?,
    val onTrue: AbstractActivation?,
    val onFalse: AbstractActivation?,
) : AbstractActionActivation(element, "IfElse") {
    /**
     * Runs during construction, after the superclass has created the empty activations list.
     */
    init {
        condition?.also { activations.add(0, it) }
        onTrue?.also { activations.add(1, it) }
        onFalse?.also { activations.add(2, it) }
    }

    override fun action(): Value = trueValue()
}
