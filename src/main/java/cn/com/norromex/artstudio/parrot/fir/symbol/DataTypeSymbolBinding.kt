/*
 * Exposes a BindingFactory as a plain four-argument function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope


import org.eclipse.syson.sysml.Element

/**
 * Each invoke forwards both symbol ids, the element and the scope unchanged to the bound factory
 * method and returns Unit.
 */
internal class DataTypeSymbolBinding(
    receiver: BindingFactory
) : Function4<SymbolId, SymbolId?, Element, Scope, Unit> by receiver::createDeclarationBindingAndDefine
