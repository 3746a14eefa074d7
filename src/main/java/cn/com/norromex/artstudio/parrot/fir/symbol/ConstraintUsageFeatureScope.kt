/*
 * Keeps the scope factory's feature-scope builder as a file-private function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * The alias fixes the shape as Scope and Element in, Scope out, and the compiler checks it against
 * the factory.
 */
private typealias ConstraintUsageFeatureScope = (Scope, Element) -> Scope

private val constraintUsageFeatureScope: ConstraintUsageFeatureScope = ScopeFactory::createFeatureScope
