/*
 * Event occurrence usages get a feature scope from ScopeFactory, like enumeration usages.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

/**
 * event occurrence usage 的 feature scope
 */
private typealias EventOccurrenceUsageFeatureScope = (Scope, Element) -> Scope

/**
 * Given a scope and an element, it returns the feature scope that the builder creates.
 */
private val eventOccurrenceUsageFeatureScopeFun: EventOccurrenceUsageFeatureScope = ScopeFactory::createFeatureScope
