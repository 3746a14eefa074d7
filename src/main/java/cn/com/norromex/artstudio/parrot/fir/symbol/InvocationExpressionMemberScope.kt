/*
 * Takes an enclosing scope and a SysML element and returns what ScopeFactory.createMemberScope
 * builds from them, passing both arguments through in the same order with no further logic.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * 为表达式调用创建member scope
 */
internal class InvocationExpressionMemberScope : Function2<Scope, Element, Scope> {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
