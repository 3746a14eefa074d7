/*
 * Converts a list of diagnostics into output of any chosen type.
 */
package cn.com.norromex.artstudio.parrot.fir.error

/**
 * 诊断信息打印器，可以实现任意格式的诊断信息打印，非常适合调试
 */
interface DiagnosticPrinter<T> {
    fun print(diagnostics: List<Diagnostic>): T
}
