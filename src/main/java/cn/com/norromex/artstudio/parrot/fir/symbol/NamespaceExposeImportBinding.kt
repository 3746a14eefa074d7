/*
 * Lets callers pass the static import-binding call as a stateless three-argument function object
 * when building expose symbols; each call forwards its arguments unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstImport
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope


import org.eclipse.syson.sysml.Element

/** Function reference to [BindingFactory.createImportBindingAndDefineFromAst] used when building namespace expose symbols. */
internal class NamespaceExposeImportBinding : (AstImport?, Element, Scope) -> Any? {
    /**
     * The node is nullable and no null check happens here.
     */
    override fun invoke(node: AstImport?, symbol: Element, scope: Scope) {
        // The result is discarded, so invoke yields Unit.
        BindingFactory.createImportBindingAndDefineFromAst(node, symbol, scope)
    }
}
