/*
 * Subject membership node that inherits parameter membership state; its accept override sends
 * visitors to visitAstSubjectMembership rather than to any handler for parameter memberships in
 * general.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstParameterMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubjectMembership
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstSubjectMembershipImpl : AstParameterMembershipImpl(), AstSubjectMembership {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstSubjectMembership(this)
    }
}
