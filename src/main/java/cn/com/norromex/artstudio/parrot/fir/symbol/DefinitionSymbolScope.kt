/*
 * Exposes a ScopeFactory as a function from a Scope and an Element to a Scope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory


import org.eclipse.syson.sysml.Element

/**
 * The returned scope comes from createClassScope, the same factory method the data type variant
 * uses.
 */
internal class DefinitionSymbolScope(
    receiver: ScopeFactory
) : Function2<Scope, Element, Scope> by receiver::createClassScope
