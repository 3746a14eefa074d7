/*
 * Produces a Scope from a Scope and an Element by delegating to ScopeFactory::createClassScope,
 * not the feature or member variants.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

internal class FlowDefinitionSymbolScopeCreator : Function2<Scope, Element, Scope> by ScopeFactory::createClassScope
