/*
 * Wraps ScopeFactory.createMemberScope as a callable object: invoking an instance with a parent
 * scope and an element returns the factory's scope unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

private class CommentSymbolMemberScope
{
    operator fun invoke(scope: Scope, element: Element): Scope
    {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
