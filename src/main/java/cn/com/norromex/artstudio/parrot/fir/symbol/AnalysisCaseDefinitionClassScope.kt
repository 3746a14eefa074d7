/*
 * Builds a class scope as a (Scope, Element) -> Scope function: the parent scope and element go to
 * ScopeFactory.createClassScope, whose result is returned as is.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal object AnalysisCaseDefinitionClassScope : (Scope, Element) -> Scope {

    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createClassScope(scope, element)
    }

}
