/*
 * Assignment action node with four optional slots (target, replacementValues, targetExpression,
 * member), all null until set, and dispatch to visitAstAssignmentActionUsage.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssignmentActionUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Assignment Action Usage
 */
open class AstAssignmentActionUsageImpl : AstActionUsageImpl(), AstAssignmentActionUsage {
    /** 对于 assignmentTarget 为非空的情况，这是赋值的目标 (0..1) [0; 1] */
    override var target: AstNode? = null

    /** 替代值 (0..1) [0; 1] */
    override var replacementValues: AstNode? = null

    /**
     * Held apart from target; nothing in this class keeps the two in step.
     */
    override var targetExpression: AstNode? = null

    override var member: AstNode? = null

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstAssignmentActionUsage(this)
    }
}
