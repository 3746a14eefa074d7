/*
 * Holds one declared name or alias for a model element; origin is always Declaration, whatever
 * kind is passed in.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import org.eclipse.syson.sysml.Element

/**
 * Binds a declared name to its symbol.
 */
data class DeclarationBinding(
    override val visibleName: String,
    override val qualifiedName: String,
    val symbol: Element,
    override val sourceRange: SourceRange?,
    override val kind: BindingKind,
) : Binding {
    override val origin: BindingOrigin = BindingOrigin.Declaration
}
