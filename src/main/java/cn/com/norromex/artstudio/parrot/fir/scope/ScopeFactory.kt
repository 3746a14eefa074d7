/*
 * Builds member, class, feature and feature-chain scopes and attaches each one to its owning
 * element, so a later getScope on that element returns it.
 */
package cn.com.norromex.artstudio.parrot.fir.scope

import cn.com.norromex.artstudio.parrot.fir.setScope
import org.eclipse.syson.sysml.Element

/**
 * 提供创建各类作用域并将其绑定到所属元素的静态方法。
 */

object ScopeFactory {
    @JvmStatic
    fun createMemberScope(parentScope: Scope, owningSymbol: Element): Scope {
        val scope = MemberScope(parentScope, owningSymbol)
        // The scope is bound before it is returned, because ScopeCalculator.localScope falls back
        // when an owner has no attached scope.
        owningSymbol.setScope(scope)
        return scope
    }

    @JvmStatic
    fun createClassScope(parentScope: Scope, owningSymbol: Element): Scope {
        val scope = ClassScope(parentScope, owningSymbol)
        owningSymbol.setScope(scope)
        return scope
    }

    @JvmStatic
    fun createFeatureScope(parentScope: Scope, owningSymbol: Element): Scope {
        val scope = FeatureScope(parentScope, owningSymbol)
        owningSymbol.setScope(scope)
        return scope
    }

    @JvmStatic
    fun createFeatureChainScope(parentScope: Scope?, owningSymbol: Element): Scope {
        val scope = FeatureChainScope(parentScope, owningSymbol)
        owningSymbol.setScope(scope)
        return scope
    }
}
