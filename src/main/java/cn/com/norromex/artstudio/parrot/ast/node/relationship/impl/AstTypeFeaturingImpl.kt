/*
 * Type featuring node that extends the base relationship implementation directly, not
 * specialization, and hands itself to visitAstTypeFeaturing when visited.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstTypeFeaturing
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstTypeFeaturingImpl : AstRelationshipImpl(), AstTypeFeaturing {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstTypeFeaturing(this)
    }
}
