/*
 * Builds ANTLR error listeners that turn one source file's lexer and parser errors into
 * diagnostics sent to a shared reporter. Both methods return a one-element list holding a
 * SyntaxDiagnosticErrorListener. They differ only in the stage and source tag. Stack traces are
 * included when the option's includeDiagnosticDebugInfo flag is set.
 */
package cn.com.norromex.artstudio.parrot.fir.error

import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.fir.syntax.SyntaxDiagnosticErrorListener
import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.antlr.v4.runtime.BaseErrorListener

class DiagnosticErrorListenerFactory(val reporter: DiagnosticReporter) {
    fun createLexerListeners(
        sourceFile: SourceFile,
        option: InterpretOption
    ): List<BaseErrorListener> {
        // Each call builds a new listener, so repeated calls share only the reporter.
        return listOf(
            SyntaxDiagnosticErrorListener(
                reporter = reporter,
                sourceFile = sourceFile,
                stage = InterpretStage.LexicalAnalysis,
                source = DiagnosticSource.Lexer,
                includeStackTrace = option.includeDiagnosticDebugInfo
            )
        )
    }

    fun createParserListeners(
        sourceFile: SourceFile,
        option: InterpretOption
    ): List<BaseErrorListener> {
        return listOf(
            SyntaxDiagnosticErrorListener(
                reporter = reporter,
                sourceFile = sourceFile,
                stage = InterpretStage.AstConstruction,
                source = DiagnosticSource.Parser,
                includeStackTrace = option.includeDiagnosticDebugInfo
            )
        )
    }
}
