/*
 * Constraint node built on the boolean expression rather than the usage base, so it carries
 * expression state; assert constraints extend it.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstBooleanExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConstraintUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Constraint Usage
 */
open class AstConstraintUsageImpl : AstBooleanExpressionImpl(), AstConstraintUsage {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstConstraintUsage(this)
    }
}
