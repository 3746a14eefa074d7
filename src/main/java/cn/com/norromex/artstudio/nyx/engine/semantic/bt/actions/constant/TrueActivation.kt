/*
 * Constant activation whose result is always a BooleanValue set to true, whatever the element or
 * agent.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.constant

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.BooleanValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Action

class TrueActivation(element: Action) : AbstractConstantActivation(element, "True") {

    /**
     * A new BooleanValue is made on each call.
     */
    override fun value(): Value {
        return BooleanValue().apply { value = true }
    }
}
