/*
 * Opens a feature scope under the enclosing scope for a verification case usage, the same kind of
 * scope the use case usage gets.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/** verification case usage 创建 feature scope。 */
internal class VerificationCaseUsageScope : Function2<Scope, Element, Scope> {
    override fun invoke(
        scope: Scope,
        element: Element,
    ): Scope = ScopeFactory.createFeatureScope(scope, element)
}
