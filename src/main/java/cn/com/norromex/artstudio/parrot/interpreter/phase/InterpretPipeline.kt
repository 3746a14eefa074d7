/*
 * Runs phases in list order against one context, entering each phase's stage before it runs and
 * marking it done afterwards. Any Throwable from a phase becomes an InternalError diagnostic whose
 * message is the full stack trace. Under StopOnError, after each phase the session's errors are
 * checked, whether they came from this phase or an earlier one. If any exist, the stage is marked
 * failed and run returns at once, so later phases never start.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretResult

class InterpretPipeline(
  private val phases: List<InterpretPhase>,
  private val failurePolicy: FailurePolicy = FailurePolicy.StopOnError
) {
  fun run(context: InterpretRequestContext): InterpretResult {
    val updater = context.updater
    val result = context.result
    val session = context.interpreterSession
    val sessionReporter = context.sessionReporter

    // With no phases, run returns the result without entering or finishing any stage.
    if (phases.isEmpty()) return result

    for (phase in phases) {
      updater.enterStage(phase.stage)
      try {
        phase.execute(context)
      } catch (e: Throwable) {
        sessionReporter.report(
          Diagnostic(
            code = DiagnosticCode.InternalError,
            severity = DiagnosticSeverity.Error,
            message = e.stackTraceToString(),
            range = null,
            stage = phase.stage,
            source = DiagnosticSource.Interpreter
          )
        )
      }
      // Any policy other than StopOnError marks every stage successful and runs all phases, even
      // when errors exist.
      if (failurePolicy == FailurePolicy.StopOnError && session.hasErrors()) {
        updater.setFailureAndDone(phase.stage)
        return result
      }
      updater.setSuccessAndDone(phase.stage)
    }

    return result
  }
}
