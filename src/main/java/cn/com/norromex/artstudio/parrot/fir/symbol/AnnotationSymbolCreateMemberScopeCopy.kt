/*
 * Makes the same ScopeFactory.createMemberScope call as AnnotationSymbolCreateMemberScope, behind
 * the same (Scope, Element) -> Scope function type.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class AnnotationSymbolCreateMemberScopeCopy : (Scope, Element) -> Scope {

    override fun invoke(parentScope: Scope, element: Element): Scope =
        ScopeFactory.createMemberScope(parentScope, element)
}
