package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

/**
 * While Loop Action Usage
 */
interface AstWhileLoopActionUsage : AstLoopActionUsage {
    /** 循环条件 (0..1) 包含 for、forEach、while *conditional* 图元的条件或 until 图元的条件。 */
    var whileExpression: AstExpression?

    /** 初始循环行动或主体行动 (0..1) [0; 1]。 */
    var thenCluse: AstNode?

    /** 第二个条件 (0..1) [0; 1] */
    var untilExpression: AstExpression?

    /** 如果 untilExpression 为非空，则为 true。 */
    val hasUntil: Boolean
        get() = untilExpression != null

    /** 没有 while 条件时为 true。 */
    val isLoop: Boolean
        get() = whileExpression == null
}
