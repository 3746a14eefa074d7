/*
 * Searches a fixed list of scopes in order, each with local-only lookup, and returns the first
 * non-empty result. Only when every scope misses is the enclosing scope consulted, with full
 * policy. Its parent is null, so widening happens only through enclosingScope.
 */
package cn.com.norromex.artstudio.parrot.fir.redefinition

import cn.com.norromex.artstudio.parrot.fir.binding.Binding
import cn.com.norromex.artstudio.parrot.fir.scope.ResolveContext
import cn.com.norromex.artstudio.parrot.fir.scope.ResolvePolicy
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Feature

internal class OrderedRedefinitionScope(
    private val scopes: List<Scope>,
    private val enclosingScope: Scope?,
    override val owningSymbol: Feature,
) : Scope {
    override val parent: Scope? = null

    override fun lookup(name: String, context: ResolveContext): List<Binding> {
        for (scope in scopes) {
            // A LOCAL lookup keeps each scope from climbing to its own parents, which would bypass
            // the later scopes in the list.
            val bindings = scope.lookup(name, ResolveContext(ResolvePolicy.LOCAL, context.source))
            if (bindings.isNotEmpty()) return bindings
        }
        return enclosingScope?.lookup(name, ResolveContext(ResolvePolicy.FULL, context.source)).orEmpty()
    }

    override fun define(binding: Binding): Nothing {
        error("Redefinition start scope is read-only")
    }

    /**
     * Zero is returned for every name, since this scope never defines bindings.
     */
    override fun disambiguator(name: String): Int = 0
}
