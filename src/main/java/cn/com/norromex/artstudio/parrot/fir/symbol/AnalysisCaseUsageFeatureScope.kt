/*
 * Builds a feature scope as a (Scope, Element) -> Scope function: the parent scope and element go
 * to ScopeFactory.createFeatureScope, whose result is returned as is.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal object AnalysisCaseUsageFeatureScope : (Scope, Element) -> Scope {

    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createFeatureScope(scope, element)
    }

}
