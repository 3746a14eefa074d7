/*
 * State exhibition node built on the perform action usage, with an isParallel flag passed through
 * the constructor and false by default; visitors reach visitAstExhibitStateUsage.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstExhibitStateUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Exhibit State Usage
 */
open class AstExhibitStateUsageImpl(
    /** 一个布尔值，指示 state 是否声明为并行，default=false */
    override var isParallel: Boolean = false
) : AstPerformActionUsageImpl(), AstExhibitStateUsage {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstExhibitStateUsage(this)
    }
}
