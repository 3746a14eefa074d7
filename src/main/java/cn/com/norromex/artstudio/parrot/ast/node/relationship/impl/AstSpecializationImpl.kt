/*
 * Specialization relationship node whose only own behavior is passing itself to
 * visitAstSpecialization and returning the visitor's result.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSpecialization
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstSpecializationImpl : AstRelationshipImpl(), AstSpecialization {

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstSpecialization(this)
    }
}
