/*
 * Logical OR of two child activations, built the same way as AndActivation but combined with
 * runOrExpr.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.judge

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Action

class OrActivation(element: Action, activation1: AbstractActivation?, activation2: AbstractActivation?)
    : AbstractJudgeActivation(element, "Or", activation1, activation2) {

    override fun judgePolicy(activation1: AbstractActivation, activation2: AbstractActivation): Value {
        // Both children run before the combination, so the right one executes even when the left
        // already yields true.
        val left = activation1.doAction()
        val right = activation2.doAction()
        return runOrExpr(left, right)
    }
}
