/*
 * Subclassification node built on the specialization implementation; accept routes it to
 * visitAstSubclassification and returns whatever value of type T that handler produces.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubclassification
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstSubclassificationImpl : AstSpecializationImpl(), AstSubclassification {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstSubclassification(this)
    }
}
