/*
 * Contract for two-part primary expressions: an operator expression that also exposes its receiver
 * and target sub-expressions by name.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.primary

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstOperatorExpression

interface AstPrimaryExpression : AstOperatorExpression {

    val receiver: AstExpression

    val target: AstExpression
}
