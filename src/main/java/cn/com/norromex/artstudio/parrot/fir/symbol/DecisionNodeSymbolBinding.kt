/*
 * Exposes a BindingFactory as a plain four-argument function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope


import org.eclipse.syson.sysml.Element

/**
 * The receiver is fixed at construction, and each call passes its arguments to
 * createDeclarationBindingAndDefine in the same order.
 */
internal class DecisionNodeSymbolBinding(
    receiver: BindingFactory
) : Function4<SymbolId, SymbolId?, Element, Scope, Unit> by receiver::createDeclarationBindingAndDefine
