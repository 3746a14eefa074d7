/*
 * Configures the implied-semantics phase with the ImpliedAfterExpression stage, diagnostic source
 * and rule set.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

class ImpliedAfterExpressionPhase : ImpliedSemanticsPhase(
    InterpretStage.ImpliedAfterExpression,
    DiagnosticSource.ImpliedAfterExpression,
    ImpliedRuleSet.ImpliedAfterExpression
)
