/*
 * Event occurrence usages bind their declarations through the same BindingFactory method as the
 * enumeration kinds.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

/**
 * event occurrence usage 的声明绑定
 */
private typealias EventOccurrenceUsageBinding = (SymbolId, SymbolId?, Element, Scope) -> Unit

/**
 * The signature matches the other binding aliases: two symbol ids with the second nullable, then
 * an element and a scope.
 */
private val eventOccurrenceUsageBindingFun: EventOccurrenceUsageBinding = BindingFactory::createDeclarationBindingAndDefine
