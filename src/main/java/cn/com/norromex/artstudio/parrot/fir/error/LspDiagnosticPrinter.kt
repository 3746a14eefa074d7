/*
 * Converts internal diagnostics into LSP4j diagnostics one at a time, keeping list order. print
 * maps each entry through toLspDiagnostic, which fills the range and severity through two helpers
 * and copies the message, source name and code name. The printer holds no state, so calls can be
 * made in any order.
 */
package cn.com.norromex.artstudio.parrot.fir.error

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import org.eclipse.lsp4j.Position
import org.eclipse.lsp4j.Range

/**
 * LSP4j 输出实现
 * 将 IR Diagnostic 转换为 LSP4j Diagnostic
 *
 * 职责：
 *   - 坐标转换（1-based → 0-based）
 *   - 严重级别映射
 */
class LspDiagnosticPrinter : DiagnosticPrinter<List<org.eclipse.lsp4j.Diagnostic>> {

    override fun print(diagnostics: List<Diagnostic>): List<org.eclipse.lsp4j.Diagnostic> {
        return diagnostics.map { toLspDiagnostic(it) }
    }

    private fun toLspDiagnostic(diag: Diagnostic): org.eclipse.lsp4j.Diagnostic {
        // The constructor arguments are positional, so they must stay in the order range, message,
        // severity, source, code.
        return org.eclipse.lsp4j.Diagnostic(
            /* range = */ toLspRange(diag.range),
            /* message = */ diag.message,
            /* severity = */ toLspSeverity(diag.severity),
            /* source = */ diag.source.name,
            /* code = */ diag.code.name
        )
    }

    /**
     * 转换源码范围
     * 1-based → 0-based
     */
    private fun toLspRange(range: SourceRange?): Range {
        if (range == null) {
            // 默认范围：文件开头
            return Range(
                Position(0, 0),
                Position(0, 0)
            )
        }

        return Range(
            Position(
                (range.startLine - 1).coerceAtLeast(0),
                (range.startColumn - 1).coerceAtLeast(0)
            ),
            Position(
                (range.endLine - 1).coerceAtLeast(0),
                (range.endColumn - 1).coerceAtLeast(0)
            )
        )
    }

    /**
     * 转换严重级别
     */
    private fun toLspSeverity(severity: DiagnosticSeverity): org.eclipse.lsp4j.DiagnosticSeverity {
        return when (severity) {
            DiagnosticSeverity.Info -> org.eclipse.lsp4j.DiagnosticSeverity.Information
            DiagnosticSeverity.Warning -> org.eclipse.lsp4j.DiagnosticSeverity.Warning
            DiagnosticSeverity.Error -> org.eclipse.lsp4j.DiagnosticSeverity.Error
            DiagnosticSeverity.Fatal -> org.eclipse.lsp4j.DiagnosticSeverity.Error  // LSP 无 Fatal，映射为 Error
        }
    }
}
