/*
 * Return parameter membership that takes its state from the parameter-membership base and differs
 * only in which visitor method it calls.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstParameterMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstReturnParameterMembership
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstReturnParameterMembershipImpl : AstParameterMembershipImpl(), AstReturnParameterMembership {

    /**
     * Visitors handle this node through visitAstReturnParameterMembership, whose result is
     * returned unchanged.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstReturnParameterMembership(this)
    }
}
