/*
 * Expressions receive a feature scope from ScopeFactory, the same builder that the usage kinds
 * use.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

/**
 * expression 的 feature scope
 */
private typealias ExpressionFeatureScope = (Scope, Element) -> Scope

/**
 * Takes the given scope and the expression's element, and returns the resulting Scope.
 */
private val expressionFeatureScopeFun: ExpressionFeatureScope = ScopeFactory::createFeatureScope
