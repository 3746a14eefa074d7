package cn.com.norromex.artstudio.parrot.fir.scope

import java.util.Collections
import java.util.IdentityHashMap

/**
 * Describes one lookup request.
 */
class ResolveContext(
    val policy: ResolvePolicy = ResolvePolicy.FULL,
    val source: LookupSource = LookupSource.ALL,
    internal val visited: MutableSet<Scope> = identityScopeSet(),
) {
    /**
     * Creates a context with [policy] while retaining the current visited set.
     */
    fun withPolicy(policy: ResolvePolicy): ResolveContext =
        ResolveContext(
            policy,
            source,
            visited,
        )

    /**
     * Creates an independent context for navigating from this scope to target scopes.
     */
    fun branch(policy: ResolvePolicy = this.policy): ResolveContext =
        ResolveContext(
            policy,
            source,
            identityScopeSet().apply { addAll(visited) },
        )

    /**
     * Returns false when the scope is already present, so callers skip a scope entered earlier in
     * this request.
     */
    internal fun enter(scope: Scope): Boolean = visited.add(scope)

    internal fun hasVisited(scope: Scope): Boolean = scope in visited
}

/**
 * Scopes match by identity, not equals, so two distinct scopes never merge in the visited set.
 */
internal fun identityScopeSet(): MutableSet<Scope> = Collections.newSetFromMap(IdentityHashMap())
