package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

/**
 * Abstract syntax tree "if action usage" element class.
 * <p>
 * if E then T[1] else T[2]
 */
interface AstIfActionUsage : AstActionUsage {
    /**
     * Else presence is derived, not stored: getHasElse is true only while elseCluse is non-null,
     * so clearing elseCluse removes the else branch.
     */
    var ifExpression: AstExpression?
    var thenCluse: AstNode?
    var elseCluse: AstNode?

    fun getHasElse(): Boolean = elseCluse != null
}
