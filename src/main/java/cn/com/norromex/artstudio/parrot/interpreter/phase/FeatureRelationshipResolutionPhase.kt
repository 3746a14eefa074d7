/*
 * Runs a feature-relationship pass over each requested document, building a new pass every time
 * with a name resolver that reports to that document under this stage. The global scope, symbol
 * and reference indexes and both binding collectors come from the request context and are shared
 * across documents.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.pass.FirFeatureRelationshipPass
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

/**
 * 逐文档执行特征关系处理
 */
class FeatureRelationshipResolutionPhase : InterpretPhase {

    override val stage: InterpretStage = InterpretStage.FeatureRelationshipResolution


    override fun execute(context: InterpretRequestContext) {
        val documentResults = context.requestTextDocumentResults
        for (documentResult in documentResults) {
            // Neither earlier errors nor exceptions are handled here, so a failure in one document
            // ends the loop for the rest.
            FirFeatureRelationshipPass(
                context.globalScope,
                NameResolver(
                    documentResult.reporter,
                    stage,
                    DiagnosticSource.FeatureRelationshipResolution
                ),
                context.symbolIndex,
                context.referenceIndex,
                documentResult.reporter,
                documentResult.id,
                context.featureRelationshipBindingCollector,
                context.typeCheckBindingCollector
            ).execute()
        }
    }
}
