package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstType

/**
 * Feature.
 */
interface AstFeature : AstType {
  /** The value expression of this feature (may be null). */
  var valueExpression: AstNode?
}
