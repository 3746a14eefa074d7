/*
 * Routes declaration binding for enumeration usages to the same BindingFactory method that
 * enumeration definitions use.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

/**
 * enumeration usage 的声明绑定
 */
private typealias EnumerationUsageBinding = (SymbolId, SymbolId?, Element, Scope) -> Unit

/**
 * The arguments are a symbol id, an optional second symbol id, the element and then the scope.
 */
private val enumerationUsageBindingFun: EnumerationUsageBinding = BindingFactory::createDeclarationBindingAndDefine
