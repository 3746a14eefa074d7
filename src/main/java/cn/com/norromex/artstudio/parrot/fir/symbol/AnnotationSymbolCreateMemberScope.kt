/*
 * Wraps ScopeFactory.createMemberScope in a (Scope, Element) -> Scope function object that can be
 * passed and called like a lambda.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class AnnotationSymbolCreateMemberScope : (Scope, Element) -> Scope {

    override fun invoke(parentScope: Scope, element: Element): Scope =
        ScopeFactory.createMemberScope(parentScope, element)
}
