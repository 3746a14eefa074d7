/*
 * Logical AND of two child activations: each child is run through doAction(), and the two Values
 * are combined by runAndExpr.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.judge

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Action

class AndActivation(element: Action, activation1: AbstractActivation?, activation2: AbstractActivation?):
    AbstractJudgeActivation(element, "And", activation1, activation2){

    override fun judgePolicy(
        activation1: AbstractActivation,
        activation2: AbstractActivation,
    ): Value {
        // Both children run, left first, before combining; the right one executes even when the
        // left is already false, so its effects still happen.
        val left = activation1.doAction()
        val right = activation2.doAction()
        return runAndExpr(left, right)
    }
}
