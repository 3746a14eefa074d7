/*
 * Represents a step feature with a mutable list of parameter nodes, which sends visitors to the
 * step callback.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstStep
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * 步骤
 *
 * 示例：step prev
 */
open class AstStepImpl : AstFeatureImpl(), AstStep {
    /**
     * Each instance starts with its own empty list, so parameters are appended after construction
     * or the list is replaced as a whole.
     */
    override var parameters: MutableList<AstNode> = mutableListOf()
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstStep(this)
}
