/*
 * Rendering usage node that extends the part node without new fields; overriding accept keeps
 * visitors from treating it as a plain part.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstRenderingUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition] Rendering Usage
 *
 * @see AstPartUsage
 */
open class AstRenderingUsageImpl : AstPartUsageImpl(), AstRenderingUsage {

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstRenderingUsage(this)
}
