/*
 * Resolves type hierarchies for each document in a request, then optionally applies implied
 * semantics once for the whole request. Each FirTypeHierarchyPass gets its own NameResolver bound
 * to that document's reporter. It shares the global scope, the symbol and reference indexes, and
 * both the type-hierarchy and type-check binding collectors from the context.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.pass.FirTypeHierarchyPass
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

internal class TypeHierarchyResolutionPhase : InterpretPhase {
    override val stage: InterpretStage = InterpretStage.TypeHierarchyResolution

    override fun execute(context: InterpretRequestContext) {
        for (result in context.requestTextDocumentResults) {
            FirTypeHierarchyPass(
                sourceSnapshotId = result.id,
                collector = context.typeHierarchyBindingCollector,
                globalScope = context.globalScope,
                nameResolver = NameResolver(
                    reporter = result.reporter,
                    diagnosticStage = stage,
                    diagnosticSource = DiagnosticSource.TypeHierarchyResolution,
                ),
                symbolIndex = context.symbolIndex,
                referenceIndex = context.referenceIndex,
                reporter = result.reporter,
                typeCheckBindingCollector = context.typeCheckBindingCollector,
            ).execute()
        }
        // Runs once, after every document has been resolved, with diagnostics tagged as
        // type-hierarchy resolution.
        if (context.applyImpliedSemantics) {
            ImpliedSemanticsPhase(
                stage = stage,
                source = DiagnosticSource.TypeHierarchyResolution,
            ).execute(context)
        }
    }
}
