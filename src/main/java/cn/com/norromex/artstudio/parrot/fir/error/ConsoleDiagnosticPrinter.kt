/*
 * Turns each diagnostic into one line of text giving its location, source and code names, message,
 * and any offending text, then writes those lines to a stream, standard error by default;
 * formatAll joins the same lines with the platform line separator.
 */
package cn.com.norromex.artstudio.parrot.fir.error

import java.io.PrintStream

/**
 * 终端版诊断输出器：按固定格式输出诊断，并带出调试信息中的 errorText。
 */
class ConsoleDiagnosticPrinter(
    private val stream: PrintStream = System.err,
) : DiagnosticPrinter<Unit> {

    /**
     * 按行输出诊断。
     */
    override fun print(diagnostics: List<Diagnostic>) {
        diagnostics.forEach { diagnostic ->
            stream.println(format(diagnostic))
        }
    }

    fun formatAll(diagnostics: List<Diagnostic>): String {
        return diagnostics.joinToString(System.lineSeparator(), transform = ::format)
    }

    fun format(diagnostic: Diagnostic): String {
        val location = diagnostic.range?.let { range ->
            "line ${range.startLine}:${range.startColumn}"
        }  ?: "unknown"
        val source = diagnostic.source.name
        val code = diagnostic.code.name
        val offendingSymbol = diagnostic.debug?.errorText
        return buildString {
            append("$location [$source/$code] ${diagnostic.message}")
            // The offending suffix is added only when debug info holds error text that is not
            // blank.
            if (!offendingSymbol.isNullOrBlank()) {
                append(" [offending: $offendingSymbol]")
            }
        }
    }
}
