/*
 * Base usage node on top of the feature implementation, with no added state. accept sends visitors
 * to their generic usage handler, and subclasses that override it choose a narrower one.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstFeatureImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstUsageImpl : AstFeatureImpl(), AstUsage {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstUsage(this)
    }
}
