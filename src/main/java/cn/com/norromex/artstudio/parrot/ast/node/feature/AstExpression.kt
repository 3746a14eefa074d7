package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.type.FirType

/**
 * Expression.
 *
 * An Expression is a kind of Step.
 */
interface AstExpression : AstStep {
  /** Resolution result of this expression. */
  var resolveTarget: ResolveTarget

  /** Type inference result: the inferred type of this expression. */
  var inferredType: FirType?
}
