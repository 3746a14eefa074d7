/*
 * Acts as a function from a Scope and an Element to a Scope, delegating every call to
 * ScopeFactory::createFeatureScope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

internal class FeatureSymbolScopeCreator : Function2<Scope, Element, Scope> by ScopeFactory::createFeatureScope
