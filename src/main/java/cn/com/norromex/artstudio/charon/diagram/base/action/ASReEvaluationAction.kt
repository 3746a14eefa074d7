/*
 * Defines the reEvaluation action: a list of element id and value pairs plus an optional
 * evaluation id.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action

class ASReEvaluationAction(
    val values: List<ReEvaluationKV> = emptyList(),
    val evaluationId: String? = null
) : Action(KIND) {

  companion object {
    const val KIND = "reEvaluation"
  }
}
