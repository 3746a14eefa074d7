/*
 * Routes declaration binding for enumeration definitions to the shared BindingFactory method
 * through a private function-typed value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

/**
 * enumeration definition 的声明绑定
 */
private typealias EnumerationDefinitionBinding = (SymbolId, SymbolId?, Element, Scope) -> Unit

/**
 * The method reference must accept two symbol ids, the second nullable, followed by an element and
 * a scope.
 */
private val enumerationDefinitionBindingFun: EnumerationDefinitionBinding = BindingFactory::createDeclarationBindingAndDefine
