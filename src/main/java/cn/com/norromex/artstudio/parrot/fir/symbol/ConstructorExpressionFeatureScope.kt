/*
 * Keeps the feature-scope builder from the scope factory as a file-private function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * A Scope and an Element go in, and the factory's Scope comes out.
 */
private typealias ConstructorExpressionFeatureScope = (Scope, Element) -> Scope

private val constructorExpressionFeatureScope: ConstructorExpressionFeatureScope = ScopeFactory::createFeatureScope
