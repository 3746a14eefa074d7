/*
 * Packages the static import-binding call as a stateless three-argument function object for
 * namespace import symbols, forwarding node, symbol and scope in that order.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstImport
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope


import org.eclipse.syson.sysml.Element

/** Function reference to [BindingFactory.createImportBindingAndDefineFromAst] used when building namespace import symbols. */
internal class NamespaceImportBinding : (AstImport?, Element, Scope) -> Any? {
    /**
     * A null node is accepted and forwarded as is.
     */
    override fun invoke(node: AstImport?, symbol: Element, scope: Scope) {
        // Unit is returned, matching the Any? result type.
        BindingFactory.createImportBindingAndDefineFromAst(node, symbol, scope)
    }
}
