/*
 * Models a for-loop action as a tree node whose iteration variable, target expression and body all
 * start null and are filled in later; its accept replaces the loop-action dispatch inherited from
 * the abstract parent.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstForLoopActionUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition]For Loop Action Usage
 *
 * @see AstLoopActionUsage
 */
class AstForLoopActionUsageImpl : AstLoopActionUsageImpl(), AstForLoopActionUsage {

    override var iterationVariable: AstNode? = null

    override var iterationTarget: AstExpression? = null

    override var forBody: AstNode? = null

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstForLoopActionUsage(this)
}
