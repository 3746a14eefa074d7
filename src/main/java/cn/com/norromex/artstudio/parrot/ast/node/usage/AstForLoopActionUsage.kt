package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

/**
 * for 循环虚拟引用
 */
interface AstForLoopActionUsage : AstLoopActionUsage {

    /**
     * 迭代变量
     */
    var iterationVariable: AstNode?

    /**
     * 迭代目标
     */
    var iterationTarget: AstExpression?

    /**
     * 循环体
     */
    var forBody: AstNode?
}
