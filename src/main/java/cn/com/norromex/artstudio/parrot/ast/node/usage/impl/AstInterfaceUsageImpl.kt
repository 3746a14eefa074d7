/*
 * Gives interface usages their own node type on top of the connection node, with no fields of its
 * own, and dispatches visitors to visitAstInterfaceUsage.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstInterfaceUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition]Interface Usage
 *
 * @see AstConnection
 */
open class AstInterfaceUsageImpl : AstConnectionUsageImpl(), AstInterfaceUsage {

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstInterfaceUsage(this)
}
