/*
 * Exposes a BindingFactory as a plain four-argument function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope


import org.eclipse.syson.sysml.Element

/**
 * The second SymbolId may be null, and it is passed through as is to
 * createDeclarationBindingAndDefine.
 */
internal class DefinitionSymbolBinding(
    receiver: BindingFactory
) : Function4<SymbolId, SymbolId?, Element, Scope, Unit> by receiver::createDeclarationBindingAndDefine
