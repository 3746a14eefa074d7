/*
 * Defines the clearEvaluation action, which carries nothing beyond its kind.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action

class ASClearEvaluationAction : Action(KIND) {

  companion object {
    const val KIND = "clearEvaluation"
  }

}
