/*
 * Keeps BindingFactory::createDeclarationBindingAndDefine as a file-private function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * The second SymbolId may be null. The call returns Unit, so its work shows only as side effects.
 * A signature mismatch with the factory fails compilation.
 */
private typealias ConstraintDefinitionDeclarationBinding =
        (SymbolId, SymbolId?, Element, Scope) -> Unit

private val constraintDefinitionDeclarationBinding: ConstraintDefinitionDeclarationBinding =
        BindingFactory::createDeclarationBindingAndDefine
