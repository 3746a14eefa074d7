/*
 * Base action node in which parameters keeps every parameter node in order, inputParameters
 * derives the IN-direction subset on each call, and accept routes visitors to visitAstActionUsage,
 * which the control node inherits unchanged.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstActionUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Action Usage
 */
open class AstActionUsageImpl : AstOccurrenceUsageImpl(), AstActionUsage {
    /** Usages 直接用作动作参数。 [1..*] [1; *] 可覆盖动作参数？子集占用使用来自功能的参数。 */
    override var parameters: MutableList<AstNode> = mutableListOf()

    /**
     * NB：这不是 KerML 的一部分!
     * 只返回 direction=in 的 parameters。
     */
    override fun inputParameters(): List<AstNode> {
        // Only AstDeclNode carries a direction, so any other node is dropped; e.g. [in a, out b,
        // expression] gives [a], and an empty list gives an empty list.
        return parameters.filter { it is AstDeclNode && it.modifier.direction == AstFeatureDirectionKind.IN }.toList()
    }

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstActionUsage(this)
    }
}
