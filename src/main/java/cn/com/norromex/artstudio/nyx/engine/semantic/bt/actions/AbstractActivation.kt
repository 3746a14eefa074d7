/*
 * Base for every behavior-tree node visitor, holding the UML element, a kind label, child
 * activations, and context, client service and locus, which are late-initialized and must be set
 * before doAction runs.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions

import cn.com.norromex.artstudio.nyx.engine.semantic.AbstractSemanticVisitor
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Locus
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import cn.com.norromex.artstudio.nyx.service.ClientService
import org.eclipse.uml2.uml.Element

abstract class AbstractActivation(
    val element: Element,
    val kind: String
) : AbstractSemanticVisitor() {
    /**
     * Assigned by BehaviorTreeActivation.initialize; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: BehaviorTreeActivation
    val activations: MutableList<AbstractActivation> = mutableListOf()
    lateinit var clientService: ClientService
    lateinit var locus: Locus

    @DoAction
    abstract fun doAction(): Value
}
