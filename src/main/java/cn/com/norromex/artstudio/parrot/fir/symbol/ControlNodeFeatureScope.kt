/*
 * Keeps ScopeFactory::createFeatureScope as a file-private function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * A Scope and an Element go in and a Scope comes out, and the compiler checks this shape against
 * the factory method.
 */
private typealias ControlNodeFeatureScope = (Scope, Element) -> Scope

private val controlNodeFeatureScope: ControlNodeFeatureScope = ScopeFactory::createFeatureScope
