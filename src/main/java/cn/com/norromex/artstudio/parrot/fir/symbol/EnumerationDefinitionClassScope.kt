/*
 * Routes creation of an enumeration definition's class scope to ScopeFactory's class-scope
 * builder.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

/**
 * enumeration definition 的 class scope
 */
private typealias EnumerationDefinitionClassScope = (Scope, Element) -> Scope

/**
 * Takes the given scope first and the SysML element second, and returns the Scope that the builder
 * produces.
 */
private val enumerationDefinitionClassScopeFun: EnumerationDefinitionClassScope = ScopeFactory::createClassScope
