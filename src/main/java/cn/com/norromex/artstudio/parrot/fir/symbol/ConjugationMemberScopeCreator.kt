/*
 * Delegates invoke to ScopeFactory.createMemberScope, so calling it with a Scope and an Element
 * returns the scope that factory method builds.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory


import org.eclipse.syson.sysml.Element

private class ConjugationMemberScopeCreator : Function2<Scope, Element, Scope> by ScopeFactory::createMemberScope
