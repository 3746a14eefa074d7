/*
 * Produces an element's scope by passing the parent scope and element to
 * ScopeFactory.createMemberScope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

class TextualRepresentationMemberScope : (Scope, Element) -> Scope {

    /**
     * Keeps no state between calls.
     */
    override fun invoke(parent: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(parent, element)
    }
}
