/*
 * Part usage node built on the item node with no fields of its own; rendering usages extend it and
 * override this dispatch.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPartUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition]Part Usage
 *
 * @see AstItemUsage
 */
open class AstPartUsageImpl : AstItemUsageImpl(), AstPartUsage {

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstPartUsage(this)
}
