/*
 * State definition node: an action definition node with a parallel flag that defaults to false,
 * sending visitors to the state-definition visit.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstStateDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstStateDefinitionImpl(
    override var isParallel: Boolean = false
) : AstActionDefinitionImpl(), AstStateDefinition {

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstStateDefinition(this)
    }
}
