/*
 * Keeps BindingFactory::createDeclarationBindingAndDefine as a file-private function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Only the second SymbolId is nullable. The Unit return means effects come solely from the factory
 * call.
 */
private typealias ControlNodeDeclarationBinding =
        (SymbolId, SymbolId?, Element, Scope) -> Unit

private val controlNodeDeclarationBinding: ControlNodeDeclarationBinding =
        BindingFactory::createDeclarationBindingAndDefine
