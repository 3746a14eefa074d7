/*
 * Ranks diagnostic severity from Info up to Fatal, in declaration order.
 */
package cn.com.norromex.artstudio.parrot.fir.error

enum class DiagnosticSeverity {
    Info,
    Warning,
    Error,
    Fatal
}
