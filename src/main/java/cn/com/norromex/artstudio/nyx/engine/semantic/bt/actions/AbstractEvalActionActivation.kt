/*
 * Adds a typed accessor to action activations for an EvalContext that each subclass must provide.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.EvalContext
import org.eclipse.uml2.uml.Action

abstract class AbstractEvalActionActivation<T : EvalContext>(
    action: Action, kind: String
) : AbstractActionActivation(action, kind) {
    abstract fun getEvalContext(): T
}
