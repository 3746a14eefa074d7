/*
 * Resolves imports and then aliases across the whole session. A FirImportPass and a
 * FirAliasResolutionPass share one NameResolver, the global scope and the symbol index, and both
 * report through context.updater. If either pass throws, the error becomes a session-level
 * InternalError with no range or snapshot id, and when the import pass throws, the alias pass
 * never runs.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.pass.FirAliasResolutionPass
import cn.com.norromex.artstudio.parrot.fir.pass.FirImportPass
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

class ImportResolutionPhase : InterpretPhase {
  override val stage = InterpretStage.ImportResolution

  override fun execute(context: InterpretRequestContext) {
    val importBindingCollector = context.importBindingCollector
    // sessionReporter is used only for the internal-error diagnostic below; the passes and the
    // resolver report through context.updater.
    val reporter = context.sessionReporter
    val symbolIndex = context.symbolIndex
    val nameResolver = NameResolver(context.updater, stage, DiagnosticSource.ImportResolution)
    val importPass = FirImportPass(
      importBindingCollector = importBindingCollector,
      globalScope = context.globalScope,
      resolver = nameResolver,
      index = symbolIndex,
      reporter = context.updater,
    )
    val aliasPass = FirAliasResolutionPass(
      collector = context.aliasBindingCollector,
      globalScope = context.globalScope,
      symbolIndex = context.symbolIndex,
      referenceIndex = context.referenceIndex,
      reporter = context.updater,
      resolver = nameResolver,
    )
    try {
      // Imports run first, so the alias pass sees the bindings they produced.
      importPass.execute()
      aliasPass.execute()
    } catch (e: Exception) {
      reporter.report(
        Diagnostic(
          code = DiagnosticCode.InternalError,
          severity = DiagnosticSeverity.Error,
          message = e.message ?: e::class.java.simpleName,
          range = null,
          stage = stage,
          source = DiagnosticSource.ImportResolution,
          sourceSnapshotId = null,
        ),
      )
    }
  }
}
