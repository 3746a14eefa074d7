/*
 * Replies to an evaluation request with a list of results and an optional evaluation id, under the
 * kind setEvaluation.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action

import cn.com.norromex.artstudio.charon.glsp.server.actions.ResponseAction

class ASSetEvaluationAction(
  val items: List<ASEvaluationResult> = emptyList(),
  val evaluationId: String? = null
) : ResponseAction(KIND) {

  companion object {
    const val KIND = "setEvaluation"
  }

}
