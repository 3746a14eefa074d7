/*
 * Runs the implied-semantics walk with only the subclassification rules, reporting under the
 * ImpliedSubclassifications stage and source.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

class ImpliedSubclassificationsPhase : ImpliedSemanticsPhase(
  stage = InterpretStage.ImpliedSubclassifications,
  source = DiagnosticSource.ImpliedSubclassifications,
  ruleSet = ImpliedRuleSet.Subclassifications,
)
