/*
 * Keeps the scope factory's class-scope builder as a file-private function value with a fixed
 * signature.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

private typealias ConstraintDefinitionClassScope = (Scope, Element) -> Scope

/**
 * Takes a Scope and an Element and returns the Scope that the factory produces.
 */
private val constraintDefinitionClassScope: ConstraintDefinitionClassScope = ScopeFactory::createClassScope
