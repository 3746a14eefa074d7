/*
 * Opens a member scope, not a feature or class scope, under the enclosing scope for a variant
 * membership element and returns it.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/** variant membership 创建 member scope。 */
internal class VariantMembershipScope : Function2<Scope, Element, Scope> {
    override fun invoke(
        scope: Scope,
        element: Element,
    ): Scope = ScopeFactory.createMemberScope(scope, element)
}
