/*
 * Pairs an element id with a new value, as carried in ASReEvaluationAction.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action

data class ReEvaluationKV(
  val elementId: String,
  val value: String
)
