/*
 * Maps a Scope and an Element to a Scope through ScopeFactory::createMemberScope, unlike the
 * feature creator, which calls createFeatureScope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

internal class FeatureTypingSymbolScopeCreator : Function2<Scope, Element, Scope> by ScopeFactory::createMemberScope
