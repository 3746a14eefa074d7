/*
 * Base for activations with a fixed result: subclasses supply value(), and action() forwards to it
 * unchanged.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.constant

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActionActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import org.eclipse.uml2.uml.Action

abstract class AbstractConstantActivation(element: Action, kind: String)
    : AbstractActionActivation(element, kind) {

    abstract fun value(): Value

    /**
     * Adds no logic of its own; the activation's result is whatever value() returns.
     */
    override fun action(): Value {
        return value()
    }
}
