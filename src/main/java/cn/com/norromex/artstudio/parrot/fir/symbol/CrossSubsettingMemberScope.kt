/*
 * Keeps ScopeFactory::createMemberScope as a file-private function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * Takes a Scope and an Element and returns the Scope that the member-scope builder produces.
 */
private typealias CrossSubsettingMemberScope = (Scope, Element) -> Scope

private val crossSubsettingMemberScope: CrossSubsettingMemberScope = ScopeFactory::createMemberScope
