/*
 * Stands in for a name that failed to bind; the message serves as both visible and qualified name,
 * with kind Unknown and origin Error.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic

class ErrorBinding(
    val message: String,
    val diagnostic: Diagnostic,
    override val sourceRange: SourceRange?,
) : Binding {
    override val visibleName: String = message
    override val kind: BindingKind = BindingKind.Unknown
    override val origin: BindingOrigin = BindingOrigin.Error
    override val qualifiedName: String = visibleName
}
