/*
 * Kotlin interface delegation routes invoke to BindingFactory.createDeclarationBindingAndDefine,
 * so the symbol id, optional second id, Element and Scope all pass through unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope


import org.eclipse.syson.sysml.Element

private class ConnectionDefinitionBindingDefiner :
    Function4<SymbolId, SymbolId?, Element, Scope, Unit> by BindingFactory::createDeclarationBindingAndDefine
