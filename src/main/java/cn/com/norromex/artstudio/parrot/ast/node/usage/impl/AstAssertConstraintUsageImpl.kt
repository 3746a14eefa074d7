/*
 * Constraint node that asserts its boolean expression, or its negation when isNegated is true;
 * visitors reach visitAstAssertConstraintUsage.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssertConstraintUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Assert Constraint Usage
 */
open class AstAssertConstraintUsageImpl : AstConstraintUsageImpl(), AstAssertConstraintUsage {
    /** 如果为 true，则约束的否定（其中 negatedAssertConstraintUsage 为非空）被声明为真。 */
    override var isNegated: Boolean = false

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstAssertConstraintUsage(this)
    }
}
