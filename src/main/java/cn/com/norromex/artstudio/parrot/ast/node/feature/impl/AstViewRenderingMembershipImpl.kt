/*
 * Marks a view rendering membership, a feature membership with no state of its own; it adds only a
 * visitor callback for view rendering.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstViewRenderingMembership
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * 视图渲染成员关系
 *
 * 概念（意义）不明
 */
open class AstViewRenderingMembershipImpl : AstFeatureMembershipImpl(), AstViewRenderingMembership {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstViewRenderingMembership(this)
}
