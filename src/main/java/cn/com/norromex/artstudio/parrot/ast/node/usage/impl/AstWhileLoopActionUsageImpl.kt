/*
 * While-loop action node: a loop action usage with an optional while condition, an optional body
 * node named thenCluse and an optional until condition, all null until assigned. Unlike its
 * sibling node classes it is final, and accept sends visitors to their while-loop handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstWhileLoopActionUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstWhileLoopActionUsageImpl
    : AstLoopActionUsageImpl(), AstWhileLoopActionUsage {
    override var whileExpression: AstExpression? = null
    override var thenCluse: AstNode? = null
    override var untilExpression: AstExpression? = null

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstWhileLoopActionUsage(this)
    }
}
