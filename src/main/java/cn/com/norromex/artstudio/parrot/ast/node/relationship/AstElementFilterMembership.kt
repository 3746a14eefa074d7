/*
 * Owning membership that also exposes a read-only filter expression, which may be null.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

interface AstElementFilterMembership : AstOwningMembership {
  val filterExpression: AstExpression?
}
