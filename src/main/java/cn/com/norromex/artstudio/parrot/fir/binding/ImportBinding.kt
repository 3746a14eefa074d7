/*
 * Records one import as a binding: its visible and qualified names, the scope it sits in, its
 * visibility and whether it imports everything.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstImport
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

data class ImportBinding(
    override val visibleName: String,
    override val qualifiedName: String,
    val qualifiedNameList: List<String>,
    val currentScope: Scope,
    val visibilityKind: AstVisibilityKind,
    val isImportAll: Boolean,
    override val origin: BindingOrigin,
    override val sourceRange: SourceRange?
) : Binding {
    /**
     * Import bindings always report kind Unknown.
     */
    override val kind = BindingKind.Unknown
    /**
     * Starts as NotBindingTarget; target and astNode are mutable and are set after construction.
     */
    var target: BindingTarget = NotBindingTarget
    var astNode: AstImport? = null
}
