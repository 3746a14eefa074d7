/*
 * Gathers reported diagnostics in a single list and skips repeats of an earlier occurrence; a copy
 * takes its own list, so a branch can collect diagnostics on its own.
 */
package cn.com.norromex.artstudio.parrot.fir.error

import cn.com.norromex.artstudio.parrot.interpreter.Copyable

/**
 * 收集 diagnostics，按 sameOccurrenceAs 去重，同一处的诊断只保留第一条。
 */
class CollectingDiagnosticReporter(private val diagnostics: MutableList<Diagnostic> = mutableListOf()) :
    DiagnosticReporter,
    Copyable<CollectingDiagnosticReporter> {

    override fun report(diagnostic: Diagnostic) {
        if (diagnostics.none { it.sameOccurrenceAs(diagnostic) }) {
            diagnostics += diagnostic
        }
    }

    /**
     * Any stored diagnostic counts as an error, whatever its kind.
     */
    override fun hasErrors(): Boolean = diagnostics.isNotEmpty()

    override fun all(): List<Diagnostic> = diagnostics

    override fun copy(arg: Any?): CollectingDiagnosticReporter {
        // Copies the list, so later reports to the copy leave this reporter unchanged; arg is
        // ignored.
        return CollectingDiagnosticReporter(diagnostics.toMutableList())
    }
}
