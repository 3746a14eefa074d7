package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstLoopActionUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition]Loop Action Usage or While Loop Action Usage
 *
 * @see AstActionUsage
 */
abstract class AstLoopActionUsageImpl : AstActionUsageImpl(), AstLoopActionUsage {

    /**
     * Abstract, so this dispatch applies only to subclasses that do not override it.
     */
    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstLoopActionUsage(this)
}
