/*
 * Common base for choice nodes; it adds nothing to the inherited action lifecycle.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.choice

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActionActivation
import org.eclipse.uml2.uml.Action

abstract class AbstractChoiceActivation(
    element: Action, kind: String
) : AbstractActionActivation(element, kind)
