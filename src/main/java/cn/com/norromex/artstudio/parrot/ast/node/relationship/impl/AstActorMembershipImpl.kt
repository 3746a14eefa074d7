/*
 * Actor membership node that takes all its state from the parameter-membership base and differs
 * only in which visitor method it calls.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstParameterMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstActorMembership
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstActorMembershipImpl : AstParameterMembershipImpl(), AstActorMembership {

    /**
     * Visitors handle this node through visitAstActorMembership, whose result is returned
     * unchanged.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstActorMembership(this)
    }
}
