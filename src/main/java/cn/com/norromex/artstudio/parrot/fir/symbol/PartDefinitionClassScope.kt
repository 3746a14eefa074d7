/*
 * Supplies a stateless (Scope, Element) -> Scope function: invoke passes the enclosing scope and
 * the element to ScopeFactory.createClassScope and returns that result unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

/**
 * [KClass(PartDefinition)]下，如何创建作用域
 */
internal class PartDefinitionClassScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createClassScope(scope, element)
    }
}
