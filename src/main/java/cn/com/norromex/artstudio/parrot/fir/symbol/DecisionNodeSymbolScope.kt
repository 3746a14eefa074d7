/*
 * Exposes a ScopeFactory as a function from a Scope and an Element to a Scope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory


import org.eclipse.syson.sysml.Element

/**
 * Unlike the data type variant, this one delegates to createFeatureScope rather than
 * createClassScope.
 */
internal class DecisionNodeSymbolScope(
    receiver: ScopeFactory
) : Function2<Scope, Element, Scope> by receiver::createFeatureScope
