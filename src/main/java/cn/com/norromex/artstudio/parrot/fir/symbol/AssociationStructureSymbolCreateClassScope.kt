/*
 * Wraps ScopeFactory.createClassScope as a (Scope, Element) -> Scope function object, returning
 * the scope the factory builds from the parent scope and element.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class AssociationStructureSymbolCreateClassScope : (Scope, Element) -> Scope {

    override fun invoke(parentScope: Scope, element: Element): Scope =
        ScopeFactory.createClassScope(parentScope, element)
}
