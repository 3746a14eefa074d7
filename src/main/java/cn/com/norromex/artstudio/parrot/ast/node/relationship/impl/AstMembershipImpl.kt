/*
 * Membership relationship node that routes visitors to visitAstMembership; subclasses that do not
 * override accept, such as the abstract owning membership, end up there too.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembership
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstMembershipImpl : AstRelationshipImpl(), AstMembership {

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstMembership(this)
    }
}
