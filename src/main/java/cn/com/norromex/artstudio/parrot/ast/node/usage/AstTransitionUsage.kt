/*
 * An action usage with nullable endpoints and succession, plus mutable lists of effects, guards
 * and triggers.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

/**
 * 转换引用
 *
 */
interface AstTransitionUsage : AstActionUsage {

    var source: AstNode?

    var target: AstNode?

    var succession: AstSuccessionAsUsage?

    val effects: MutableList<AstDeclNode>

    /**
     * Guards are expressions, while effects and triggers are declaration nodes.
     */
    val guards: MutableList<AstExpression>

    /**
     * Exposed as a val, so callers change the list in place rather than replace it.
     */
    val trigger: MutableList<AstDeclNode>

}
