/*
 * Activation for actions with the ChildrenBehavior stereotype: running it asks the locus to
 * instantiate the given target class and then always reports true, whatever the instantiation
 * produced.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.other

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActionActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.trueValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value

import org.eclipse.uml2.uml.Action
import org.eclipse.uml2.uml.Class

/**
 * BehaviorTreeExecutionFactory in this document always constructs it with a null target.
 */
class ChildrenBehaviorActivation(element: Action, val target: Class?)
    : AbstractActionActivation(element, "ChildrenBehavior") {

    override fun action(): Value {
        locus.instantiate(target)
        return trueValue()
    }

}
