/*
 * Use case definition node: inherits everything from the case definition node and only sends
 * visitors to the use-case-definition visit.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstUseCaseDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstUseCaseDefinitionImpl : AstCaseDefinitionImpl(), AstUseCaseDefinition {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstUseCaseDefinition(this)
    }
}
