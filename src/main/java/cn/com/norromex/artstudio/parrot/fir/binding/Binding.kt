/*
 * Defines the shape shared by every name binding (declarations, imports and error placeholders)
 * and turns any of them into either a symbol or a diagnostic, or into the member scope reached
 * through it. Callers branch on the sealed subtypes instead of inspecting targets themselves.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

sealed interface Binding {
    val visibleName: String
    val kind: BindingKind
    val origin: BindingOrigin
    val sourceRange: SourceRange?
    val qualifiedName: String

    /**
     * Declarations always yield their symbol. Imports yield a symbol only for a SymbolTarget. An
     * ErrorTarget becomes an UnresolvedImport error carrying the target's message, and any other
     * target, such as a scope, becomes InvalidReferenceKind. Both diagnostics use this binding's
     * source range.
     */
    fun symbolOrError(): SymbolOrError = when (this) {
        is DeclarationBinding -> SymbolOrError.Symbol(this.symbol)
        is ImportBinding -> when (val t = this.target) {
            is SymbolTarget -> SymbolOrError.Symbol(t.symbol)
            is ErrorTarget -> SymbolOrError.Error(
                Diagnostic(
                    code = DiagnosticCode.UnresolvedImport,
                    severity = DiagnosticSeverity.Error,
                    message = t.message,
                    range = this.sourceRange
                )
            )
            else -> SymbolOrError.Error(
                Diagnostic(
                    code = DiagnosticCode.InvalidReferenceKind,
                    severity = DiagnosticSeverity.Error,
                    message = "Import target is not a symbol",
                    range = this.sourceRange
                )
            )
        }
        is ErrorBinding -> SymbolOrError.Error(diagnostic)
    }

    // Scope of the members reachable through this binding, if any
    fun asMemberScopeOrNull(): Scope? = when (this) {
        is DeclarationBinding -> symbol.getScope()
        is ImportBinding -> when (val target = target) {
            is ScopeTarget -> target.scope
            is SymbolTarget -> target.symbol.getScope()
            else -> null
        }
        is ErrorBinding -> symbolOrError().symbol()?.let { it.getScope() }
    }
}
