/*
 * Provides a (Scope, Element) -> Scope callable for the Documentation kind; the returned scope is
 * exactly what ScopeFactory.createMemberScope builds from both arguments.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class DocumentationSymbolMemberScope: (
    Scope, 
    Element, 
) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
