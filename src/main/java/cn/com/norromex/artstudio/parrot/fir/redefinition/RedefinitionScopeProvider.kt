package cn.com.norromex.artstudio.parrot.fir.redefinition

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Feature

/**
 * Supplies ordered starting scopes for resolving an unqualified redefinition
 * target of the redefining feature.
 */
interface RedefinitionScopeProvider {
    /**
     * Earlier scopes in the returned list take precedence during lookup.
     */
    fun startingScopes(redefiningFeature: Feature, fallback: Scope): List<Scope>
}
