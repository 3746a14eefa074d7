/*
 * For each requested document, builds a LexicalTokenProvider from its source file, the context's
 * diagnostic error-listener factory and the interpret options, then fills its token stream.
 * Nothing is returned; lexical errors go through the listeners that the factory supplies.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticErrorListenerFactory
import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.handle.LexicalTokenProvider
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

class LexicalAnalysisPhase : InterpretPhase {
  override val stage: InterpretStage = InterpretStage.LexicalAnalysis

  override fun execute(context: InterpretRequestContext) {
    val diagnosticErrorListenerFactory: DiagnosticErrorListenerFactory = context.diagnosticErrorListenerFactory
    val option: InterpretOption = context.option
    context.requestTextDocumentResults.forEach { result ->
      val sourceFile = result.sourceFile
      // A new provider is created for each document on every run.
      val tokenProvider = LexicalTokenProvider(
        sourceFile,
        diagnosticErrorListenerFactory,
        option
      )
      tokenProvider.get().fill() // tokenizes the whole source
    }
  }
}
