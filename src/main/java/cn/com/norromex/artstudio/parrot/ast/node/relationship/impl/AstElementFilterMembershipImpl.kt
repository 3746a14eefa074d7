/*
 * Owning membership that carries a filter expression fixed when the node is constructed; visitors
 * reach it through visitAstElementFilterMembership.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstElementFilterMembership
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * filterExpression is a read-only constructor property and may be null, so a membership can exist
 * with no filter.
 */
open class AstElementFilterMembershipImpl(override val filterExpression: AstExpression?) : AstOwningMembershipImpl(),
    AstElementFilterMembership {

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstElementFilterMembership(this)
    }
}
