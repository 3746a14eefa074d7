/*
 * Runs one behavior-tree element by asking the locus factory for its activation and starting it;
 * new_ makes a fresh execution bound to the same element and locus.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.execution

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Locus
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.Execution
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value

import org.eclipse.uml2.uml.Element

class BehaviorTreeExecution(
        val element: Element,
        val locus: Locus
) : Execution() {

    override fun new_(): Value =
            BehaviorTreeExecution(element, locus)

    override fun execute() {
        // If the factory yields null or a visitor that is not an AbstractActivation, execute does
        // nothing.
        val visitor = locus.factory.instantiateVisitor(element) as? AbstractActivation
        visitor?.doAction()
    }
}
