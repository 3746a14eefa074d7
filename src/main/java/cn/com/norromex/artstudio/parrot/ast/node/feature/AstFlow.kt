package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.AstNode

/**
 * Flow.
 *
 * Represents a Flow of objects.
 */
interface AstFlow : AstConnector, AstStep {
  /** The end nodes of this flow. */
  val flowEnds: List<AstNode>

  /** The node the flow is of, if any. */
  var ofNode: AstNode?
}
