/*
 * Requests evaluation of the listed element ids, with an optional reason. Its type marks
 * ASSetEvaluationAction as the expected reply.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action

import cn.com.norromex.artstudio.charon.glsp.server.actions.RequestAction

class ASRequestEvaluationAction(
  val elementsIDs: List<String> = emptyList(),
  val reason: String? = null
) : RequestAction<ASSetEvaluationAction>(KIND) {

  companion object {
    const val KIND = "requestEvaluation"
  }
}
