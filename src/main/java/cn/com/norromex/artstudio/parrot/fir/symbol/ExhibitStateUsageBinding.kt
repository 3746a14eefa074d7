/*
 * Exhibit state usages reuse BindingFactory's declaration-binding-and-define method for their
 * declaration binding.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

/**
 * exhibit state usage 的声明绑定
 */
private typealias ExhibitStateUsageBinding = (SymbolId, SymbolId?, Element, Scope) -> Unit

/**
 * The value is private, so it can only be called from within this source unit.
 */
private val exhibitStateUsageBindingFun: ExhibitStateUsageBinding = BindingFactory::createDeclarationBindingAndDefine
