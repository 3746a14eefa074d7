/*
 * Exposes ScopeFactory.createClassScope as a function value that maps a parent scope and an
 * element to the new scope, keeping the argument order.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * 为条目定义创建class scope
 */
internal class ItemDefinitionClassScope : Function2<Scope, Element, Scope> {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createClassScope(scope, element)
    }
}
