/*
 * Transition usage node: an action usage linking an optional source and target through an optional
 * succession, all null until assigned. Effects, guards and triggers sit in three lists that start
 * empty. accept sends visitors to their transition handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTransitionUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstTransitionUsageImpl
    : AstActionUsageImpl(), AstTransitionUsage {

    override var source: AstNode? = null
    override var target: AstNode? = null
    override var succession: AstSuccessionAsUsage? = null

    // These lists are read-only references created once, so builders add items to them in place
    // rather than swap in new lists.
    override val effects: MutableList<AstDeclNode> = mutableListOf()
    override val guards: MutableList<AstExpression> = mutableListOf()
    override val trigger: MutableList<AstDeclNode> = mutableListOf()

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstTransitionUsage(this)
    }
}
