/*
 * Converts each syntax error reported by an ANTLR lexer or parser into one Diagnostic and passes
 * it to the reporter. Every callback reads the fixed constructor settings and no mutable state. It
 * takes the location from the offending token when there is one, otherwise from the line and
 * column. It picks the code by recognizer type and attaches debug details: the active parser rule,
 * the token text and the exception.
 */
package cn.com.norromex.artstudio.parrot.fir.syntax

import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticDebugInfo
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

import org.antlr.v4.runtime.BaseErrorListener
import org.antlr.v4.runtime.Lexer
import org.antlr.v4.runtime.Parser
import org.antlr.v4.runtime.RecognitionException
import org.antlr.v4.runtime.Recognizer
import org.antlr.v4.runtime.Token

/**
 * Turns ANTLR lexer and parser errors into Error diagnostics for one source file. The stage
 * defaults to LexicalAnalysis whichever recognizer reports.
 */
class SyntaxDiagnosticErrorListener(
    private val reporter: DiagnosticReporter,
    private val sourceFile: SourceFile,
    private val stage: InterpretStage = InterpretStage.LexicalAnalysis,
    private val source: DiagnosticSource,
    private val includeStackTrace: Boolean = true,
) : BaseErrorListener() {
    /**
     * ANTLR invokes this once per error, and each call reports exactly one diagnostic.
     */
    override fun syntaxError(
        recognizer: Recognizer<*, *>?,
        offendingSymbol: Any?,
        line: Int,
        charPositionInLine: Int,
        msg: String?,
        e: RecognitionException?,
    ) {
        // Lexers pass no token, so their errors fall back to the line and column.
        val token = offendingSymbol as? Token
        // The token range covers startIndex through stopIndex inclusive, so start 10 and stop 12
        // become offsets 10 to 13. A token whose stopIndex is below its startIndex still gets a
        // one-character range ending at start + 1.
        val range = token?.let {
            // ANTLR's charPositionInLine is zero-based and is shifted by one for the fallback, so
            // position 4 becomes column 5. The line is passed unchanged.
            sourceFile.rangeOf(
                startOffset = it.startIndex.coerceAtLeast(0),
                endOffset = (it.stopIndex + 1).coerceAtLeast(it.startIndex + 1),
            )
        } ?: sourceFile.rangeOfLineColumn(
            line = line,
            column = charPositionInLine + 1,
        )
        // The stack trace is included only when an exception is present and includeStackTrace is
        // true. Lexer errors carry no token, so errorText is null for them.
        reporter.report(
            Diagnostic(
                code = diagnosticCodeOf(recognizer),
                severity = DiagnosticSeverity.Error,
                message = msg ?: "Syntax error",
                range = range,
                stage = stage,
                source = source,
                sourceSnapshotId = sourceFile.snapshotId,
                debug = DiagnosticDebugInfo(
                    ruleName = currentRuleName(recognizer),
                    errorText = token?.text,
                    exceptionClass = e?.javaClass?.name,
                    stackTrace = e
                        ?.takeIf { includeStackTrace }
                        ?.stackTraceToString(),
                ),
            ),
        )
    }

    /**
     * Returns the name of the rule the parser is currently inside. It gives null for lexers and
     * when no rule context is active.
     */
    private fun currentRuleName(recognizer: Recognizer<*, *>?): String? {
        val parser = recognizer as? Parser ?: return null
        val context = parser.context ?: return null
        // getOrNull returns null instead of throwing when ruleIndex has no matching name.
        return parser.ruleNames.getOrNull(context.ruleIndex)
    }

    private fun diagnosticCodeOf(recognizer: Recognizer<*, *>?): DiagnosticCode {
        // Any recognizer that is not a Lexer, including null, is reported as SyntaxError.
        return when (recognizer) {
            is Lexer -> DiagnosticCode.LexicalError
            is Parser -> DiagnosticCode.SyntaxError
            else -> DiagnosticCode.SyntaxError
        }
    }
}
