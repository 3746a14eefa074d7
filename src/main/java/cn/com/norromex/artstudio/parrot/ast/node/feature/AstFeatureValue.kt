package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstOwningMembership

/**
 * FeatureValue.
 *
 * A membership expressing the value of a feature.
 *
 * @property expression The value expression.
 * @property isInitial Indicates if the FeatureValue denotes an init.
 * @property isDefault Indicates if the FeatureValue denotes a default.
 * @property isSatisfactionReference Indicates whether the value is a satisfaction reference.
 */
interface AstFeatureValue : AstOwningMembership {
  /**
   * Nullable, so readers must handle a value with no expression.
   */
  var expression: AstExpression?
  var isInitial: Boolean
  /**
   * Independent of isInitial; nothing in this interface keeps the two flags mutually exclusive.
   */
  var isDefault: Boolean
  var isSatisfactionReference: Boolean
}
