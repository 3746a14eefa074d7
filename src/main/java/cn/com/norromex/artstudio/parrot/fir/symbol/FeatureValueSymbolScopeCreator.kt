/*
 * Shares ScopeFactory::createMemberScope with the feature-typing scope creator, turning a Scope
 * and an Element into a Scope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

internal class FeatureValueSymbolScopeCreator : Function2<Scope, Element, Scope> by ScopeFactory::createMemberScope
