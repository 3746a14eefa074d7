/*
 * Stores a multiplicity range as two mutable child nodes, a required lower bound and a nullable
 * upper bound, and sends visitors to their range-specific callback.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * 多重度范围
 *
 * 示例：0..1
 */
class AstMultiplicityRangeImpl(
    override var lower: AstNode,
    override var upper: AstNode?
) : AstMultiplicityImpl(), AstMultiplicityRange {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstMultiplicityRange(this)
}
