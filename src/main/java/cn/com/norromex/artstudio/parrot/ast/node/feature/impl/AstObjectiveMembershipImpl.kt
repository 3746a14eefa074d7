/*
 * Marks an objective membership as a feature membership with no extra state; it adds only a
 * visitor callback of its own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstObjectiveMembership
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * 目标成员关系
 */
open class AstObjectiveMembershipImpl : AstFeatureMembershipImpl(), AstObjectiveMembership {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstObjectiveMembership(this)
}
