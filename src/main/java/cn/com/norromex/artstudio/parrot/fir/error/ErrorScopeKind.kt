/*
 * Enumerates kinds of error scope, each holding a debug message format string with a single %s
 * placeholder.
 */
package cn.com.norromex.artstudio.parrot.fir.error

enum class ErrorScopeKind(val debugMessage: String) {
    ErrorTypeMemberScope("Scope for error type: %s"),
    UnresolvedImportScope("Scope for unresolved import: %s"),
    UnresolvedClassifierScope("Scope for unresolved classifier: %s"),
    InvalidMemberAccessScope("Scope for invalid member access: %s"),
}
