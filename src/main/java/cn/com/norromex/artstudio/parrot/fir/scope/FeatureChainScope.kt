/*
 * Resolves names inherited by a feature chain through the scope of the chain's last feature. If
 * that feature has no usable scope, a depth-first walk tries nested chains, then the feature
 * target, then specializations, returning the first chain or target branch that yields scopes. One
 * identity set, shared across the whole walk, keeps any type from being visited twice.
 */
package cn.com.norromex.artstudio.parrot.fir.scope

import cn.com.norromex.artstudio.parrot.fir.binding.Binding
import cn.com.norromex.artstudio.parrot.fir.getScope
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.Type
import java.util.Collections
import java.util.IdentityHashMap

class FeatureChainScope(parent: Scope?, owningSymbol: Element?) : MemberScope(parent, owningSymbol) {
    override fun lookupInherited(name: String, context: ResolveContext, publicOnly: Boolean): List<Binding> {
        val feature = owningSymbol as? Feature ?: return emptyList()
        // An empty chain has no terminal feature, so nothing is inherited.
        val terminal = feature.chainingFeature.lastOrNull() ?: return emptyList()

        return terminalScopes(terminal)
            .distinct()
            .flatMap { it.lookupInheritable(name, context.branch(), publicOnly) }
    }

    // Identity-based visited set guards against cycles while walking chains and specializations.
    private fun terminalScopes(type: Type): List<BaseScope> = collectTerminalScopes(
        Collections.newSetFromMap(IdentityHashMap<Type, Boolean>()),
        type
    )

    private fun collectTerminalScopes(visited: MutableSet<Type>, current: Type): List<BaseScope> {
        if (!visited.add(current)) return emptyList()

        val scope = current.getScope() as? BaseScope
        // The scope !== this check keeps the chain from resolving back into itself; a type whose
        // scope is this one is walked further instead.
        if (scope != null && scope !== this) return listOf(scope)

        if (current is Feature) {
            val chained = current.chainingFeature.lastOrNull()
            if (chained != null) {
                val scopes = collectTerminalScopes(visited, chained)
                if (scopes.isNotEmpty()) return scopes
            }

            val target = current.featureTarget
            if (target != null && target !== current) {
                val scopes = collectTerminalScopes(visited, target)
                if (scopes.isNotEmpty()) return scopes
            }
        }

        // Unlike the chain and target branches, every specialization is walked and all results are
        // concatenated; lookupInherited removes duplicates afterwards.
        return current.ownedRelationship
            .filterIsInstance<Specialization>()
            .mapNotNull { it.general }
            .flatMap { collectTerminalScopes(visited, it) }
    }
}
