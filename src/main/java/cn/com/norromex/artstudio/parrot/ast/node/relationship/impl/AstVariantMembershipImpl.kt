/*
 * Variant membership node built on owning membership; accept dispatches to
 * visitAstVariantMembership so visitors can handle variants apart from other owned members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstVariantMembership
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstVariantMembershipImpl : AstOwningMembershipImpl(), AstVariantMembership {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstVariantMembership(this)
    }
}
