/*
 * Exhibit state usages build their feature scope through ScopeFactory's feature-scope method.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

/**
 * exhibit state usage 的 feature scope
 */
private typealias ExhibitStateUsageFeatureScope = (Scope, Element) -> Scope

/**
 * The scope comes first and the element second, and the builder's Scope is returned as is.
 */
private val exhibitStateUsageFeatureScopeFun: ExhibitStateUsageFeatureScope = ScopeFactory::createFeatureScope
