/*
 * Parses each requested document into an AST, one document at a time, and hands the tree back
 * through the context's updater keyed by the document's snapshot id. Documents already carrying
 * errors are skipped. Lexer, source handle and parser share one listener factory built on that
 * document's reporter, so syntax problems are recorded against the document itself. An exception
 * from parsing becomes an internal-error diagnostic on that document, and the loop goes on with
 * the remaining documents.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticDebugInfo
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticErrorListenerFactory
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.handle.DefaultSourceHandle
import cn.com.norromex.artstudio.parrot.handle.LexicalTokenProvider
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

class AstConstructionPhase : InterpretPhase {

    override val stage: InterpretStage = InterpretStage.AstConstruction


    override fun execute(context: InterpretRequestContext) {
        val option = context.option
        val updater = context.updater
        val documentResults = context.requestTextDocumentResults
        for (documentResult in documentResults) {
            // 无错误,及之前的Stage没有错误才会执行
            if (documentResult.hasErrors()) {
                continue
            }
            // 构建ast,逐文档构建
            val diagnosticErrorListenerFactory = DiagnosticErrorListenerFactory(documentResult.reporter)
            val sourceFile = documentResult.sourceFile
            val tokenProvider = LexicalTokenProvider(sourceFile, diagnosticErrorListenerFactory, option)
            val sourceHandle = DefaultSourceHandle(sourceFile, tokenProvider, diagnosticErrorListenerFactory)
            // Only parseToAst sits inside the try; failures while building the token provider,
            // source handle or parser handle escape execute and stop the whole loop.
            val parserHandle = sourceHandle.getParserHandle(option)
            try {
                val ast = parserHandle.parseToAst()
                // 回传,设置缓存
                updater.updateAstNodeResult(sourceFile.snapshotId, ast)
            } catch (e: Exception) {
                // 系统不可修复错误
                documentResult.report(
                    Diagnostic(
                        code = DiagnosticCode.InternalError,
                        severity = DiagnosticSeverity.Error,
                        message = e.stackTraceToString(),
                        range = null,
                        stage = stage,
                        source = DiagnosticSource.Parser,
                        sourceSnapshotId = sourceFile.snapshotId,
                        debug = DiagnosticDebugInfo(
                            exceptionClass = e.javaClass.name,
                            stackTrace = e.stackTraceToString()
                        )
                    )
                )
            }
        }
    }
}
