/*
 * Delegates invoke to ScopeFactory.createClassScope, returning the Scope that method produces from
 * the given Scope and Element.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory


import org.eclipse.syson.sysml.Element

private class ConnectionDefinitionClassScopeCreator : Function2<Scope, Element, Scope> by ScopeFactory::createClassScope
