/*
 * Contract for a node that holds a list of target expressions together with a lastComma flag.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.primary

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

interface AstSequenceMemberExpression : AstExpression {

    val targets: List<AstExpression>

    val lastComma: Boolean
}
