/*
 * Holds optional internal details behind a diagnostic, such as rule name and stack trace.
 */
package cn.com.norromex.artstudio.parrot.fir.error

data class DiagnosticDebugInfo(
    val ruleName: String? = null,
    val errorText: String? = null,
    val reason: String? = null,
    val exceptionClass: String? = null,
    val stackTrace: String? = null
)
