/*
 * Runs type checking over every document in a request, but only when the request options enable
 * it. One NameResolver, TypeResolver and TypeInferenceEngine are built up front and shared across
 * all documents. Each FirTypeCheckPass gets that document's snapshot id and reporter plus the
 * shared type-check binding collector.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.pass.FirTypeCheckPass
import cn.com.norromex.artstudio.parrot.fir.type.TypeInferenceEngine
import cn.com.norromex.artstudio.parrot.fir.type.TypeResolver
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

internal class TypeCheckPhase : InterpretPhase {
    override val stage: InterpretStage = InterpretStage.TypeCheck

    override fun execute(context: InterpretRequestContext) {
        // When the option is disabled the phase returns at once, so no type-check diagnostics are
        // produced.
        if (!context.option.enableTypeCheck) return

        // This NameResolver is built from the context's updater, not from a per-document reporter
        // as in the resolution phases.
        val nameResolver = NameResolver(context.updater)
        val typeResolver = TypeResolver(
            globalScope = context.globalScope,
            nameResolver = nameResolver,
            symbolIndex = context.symbolIndex,
        )
        val typeInferenceEngine = TypeInferenceEngine(
            globalScope = context.globalScope,
            typeResolver = typeResolver,
        )

        for (result in context.requestTextDocumentResults) {
            FirTypeCheckPass(
                sourceSnapshotId = result.id,
                collector = context.typeCheckBindingCollector,
                symbolIndex = context.symbolIndex,
                typeResolver = typeResolver,
                typeInferenceEngine = typeInferenceEngine,
                reporter = result.reporter,
            ).execute()
        }
    }
}
