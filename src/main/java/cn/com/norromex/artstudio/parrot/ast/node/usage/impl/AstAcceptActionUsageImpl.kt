/*
 * Accept action node: receiver is an alias for the inherited valueExpression, payload holds the
 * optional declared type of what is received, and accept sends visitors to
 * visitAstAcceptActionUsage.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAcceptActionUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Accept Action Usage
 */
open class AstAcceptActionUsageImpl : AstActionUsageImpl(), AstAcceptActionUsage {
    /** 读取时返回 valueExpression，写入时同步更新 valueExpression。 */
    override var receiver: AstNode? = null
        get() = valueExpression
        set(value) {
            field = value
            // A later read of receiver returns valueExpression, not the backing field, so this
            // write is what makes the new value visible, and assigning valueExpression directly
            // also changes receiver.
            valueExpression = value
        }

    /** 接收到的有效载荷的类型定义 (0..1) [0; 1] */
    override var payload: AstDeclNode? = null

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstAcceptActionUsage(this)
    }
}
