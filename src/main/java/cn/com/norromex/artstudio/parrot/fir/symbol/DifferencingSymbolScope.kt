/*
 * Exposes a ScopeFactory as a function from a Scope and an Element to a Scope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory


import org.eclipse.syson.sysml.Element

/**
 * Like the dependency variant, this delegates to createMemberScope and returns its result.
 */
internal class DifferencingSymbolScope(
    receiver: ScopeFactory
) : Function2<Scope, Element, Scope> by receiver::createMemberScope
