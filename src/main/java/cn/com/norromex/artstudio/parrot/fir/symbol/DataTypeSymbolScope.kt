/*
 * Exposes a ScopeFactory as a function from a Scope and an Element to a Scope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory


import org.eclipse.syson.sysml.Element

/**
 * The result is whatever createClassScope builds from those two arguments.
 */
internal class DataTypeSymbolScope(
    receiver: ScopeFactory
) : Function2<Scope, Element, Scope> by receiver::createClassScope
