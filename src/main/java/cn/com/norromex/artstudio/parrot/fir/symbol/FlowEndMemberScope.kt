/*
 * Builds a member scope for a flowEnd element by handing the enclosing scope and the element to
 * ScopeFactory unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/** flowEnd member scope. */
internal class FlowEndMemberScope : (Scope, Element) -> Scope {

    /**
     * Holds no fields, so one instance can be reused for any element.
     */
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
