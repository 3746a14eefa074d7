/*
 * Runs the redefinition-resolution step over every document in a request, then optionally applies
 * implied semantics once for the whole request. Each document gets its own FirRedefinitionPass and
 * NameResolver wired to that document's reporter. The binding collector, global scope, symbol
 * index and reference index come from the shared context.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.pass.FirRedefinitionPass
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

internal class RedefinitionResolutionPhase : InterpretPhase {
    override val stage: InterpretStage = InterpretStage.RedefinitionResolution

    override fun execute(context: InterpretRequestContext) {
        for (result in context.requestTextDocumentResults) {
            // The NameResolver is rebuilt for each document so that its diagnostics reach this
            // document's reporter, tagged with this phase's stage.
            FirRedefinitionPass(
                sourceSnapshotId = result.id,
                collector = context.redefinitionBindingCollector,
                globalScope = context.globalScope,
                nameResolver = NameResolver(
                    reporter = result.reporter,
                    diagnosticStage = stage,
                    diagnosticSource = DiagnosticSource.RedefinitionResolution,
                ),
                symbolIndex = context.symbolIndex,
                referenceIndex = context.referenceIndex,
                reporter = result.reporter,
            ).execute()
        }
        // Runs once, after every document's pass has finished, with diagnostics tagged as
        // redefinition resolution.
        if (context.applyImpliedSemantics) {
            ImpliedSemanticsPhase(
                stage = stage,
                source = DiagnosticSource.RedefinitionResolution,
            ).execute(context)
        }
    }
}
