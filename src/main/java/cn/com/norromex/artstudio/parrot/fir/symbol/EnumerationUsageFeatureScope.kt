/*
 * Gives an enumeration usage a feature scope from ScopeFactory rather than the class-scope builder
 * used for definitions.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

/**
 * enumeration usage 的 feature scope
 */
private typealias EnumerationUsageFeatureScope = (Scope, Element) -> Scope

/**
 * The scope comes first and the element second, and the builder's Scope is returned unchanged.
 */
private val enumerationUsageFeatureScopeFun: EnumerationUsageFeatureScope = ScopeFactory::createFeatureScope
