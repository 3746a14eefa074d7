/*
 * View definition node: inherits all data from the part definition node and sends visitors to the
 * view-definition visit.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstViewDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstViewDefinitionImpl : AstPartDefinitionImpl(), AstViewDefinition {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstViewDefinition(this)
    }
}
