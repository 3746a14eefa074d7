/*
 * Binds a MembershipImport by passing its nullable AstImport node, the element and the record
 * scope to BindingFactory.createImportBindingAndDefineFromAst.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstImport
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

/**
 * MembershipImport 的导入绑定器。
 */
internal class MembershipImportBinder : (AstImport?, Element, Scope) -> Unit {
    override fun invoke(importNode: AstImport?, element: Element, recordScope: Scope) {
        // A null importNode is forwarded unchanged, with no check here.
        BindingFactory.createImportBindingAndDefineFromAst(importNode, element, recordScope)
    }
}
