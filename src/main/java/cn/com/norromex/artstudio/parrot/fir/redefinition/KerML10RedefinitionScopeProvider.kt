/*
 * Computes the ordered list of scopes in which an unqualified redefinition target is searched. The
 * seeds are the owning type's direct general types, plus features found by replaying the feature's
 * name path through each enclosing type's general types. From the seeds, a breadth-first walk over
 * specializations collects each reached type's scope once. Types are compared by identity
 * throughout, so no model element is visited or returned twice. A feature without an owning type
 * yields a single scope instead.
 */
package cn.com.norromex.artstudio.parrot.fir.redefinition

import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import java.util.ArrayDeque
import java.util.Collections
import java.util.IdentityHashMap
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.Type

class KerML10RedefinitionScopeProvider : RedefinitionScopeProvider {

    override fun startingScopes(redefiningFeature: Feature, fallback: Scope): List<Scope> {
        // Without an owning type, fall back to the owning namespace's scope (or the given fallback)
        val owningType = redefiningFeature.owningType
            ?: return listOfNotNull(
                redefiningFeature.owningNamespace?.getScope()
                    ?: fallback
            )

        val startingGeneralTypes = collectStartingGeneralTypes(owningType) // 起点们

        return breadthFirstScopes(startingGeneralTypes) // 从起点开始进行 BFS
    }

    /**
     * Collects the direct general types of [owningType], plus, for every enclosing feature,
     * the features found by following the nested name path through the outer type's general types.
     */
    private fun collectStartingGeneralTypes(owningType: Type): List<Type> {
        val starts = mutableListOf<Type>()
        starts += directGeneralTypes(owningType)

        // Only a feature has an owning type to climb. For b owned by feature a owned by P, the
        // passes project [b] through a's generals, then [a, b] through P's generals.
        var anchor = owningType as? Feature
        val path = ArrayDeque<String>()
        while (anchor != null) {
            val name = anchor.declaredName
                ?: anchor.owningMembership?.memberName
                ?: break
            path.addFirst(name)
            val parent = anchor.owningType ?: break
            starts += projectNestedPath(parent, path)
            anchor = parent as? Feature
        }

        return starts.distinctByIdentity()
    }

    private fun projectNestedPath(outerType: Type, path: Iterable<String>): List<Type> {
        // The walk starts from outerType's generals, not outerType itself, since the anchor
        // already sits in outerType.
        var currentTypes = directGeneralTypes(outerType)

        // Follow each path segment through the features of the current types
        for (segment in path) {
            currentTypes = currentTypes.flatMap { type ->
                buildList {
                    for (feat in type.feature) {
                        // A feature matches if either its declared name or its membership name
                        // equals the segment.
                        if (feat.declaredName != segment && feat.owningMembership?.memberName != segment) continue
                        add(feat)
                    }
                }
            }.distinctByIdentity()
        }

        // The result is empty as soon as any segment matches nothing.
        return currentTypes
    }


    private fun breadthFirstScopes(starts: List<Type>): List<Scope> {
        val queue = ArrayDeque<Type>().apply { addAll(starts) }
        // An identity set keeps distinct elements apart even if they are equal, and it stops
        // specialization cycles from looping.
        val visited = Collections.newSetFromMap(IdentityHashMap<Type, Boolean>())
        val scopes = mutableListOf<Scope>()

        while (queue.isNotEmpty()) {
            val type = queue.removeFirst()
            // A type reached twice keeps its first position, so scopes are ordered by
            // specialization distance from the seeds.
            if (!visited.add(type)) continue

            type.getScope()?.let(scopes::add)  // 放入 scope
            directGeneralTypes(type).forEach(queue::add) // General.* 进队列
        }

        return scopes
    }

    /**
     * Specializations whose general is null are dropped.
     */
    private fun directGeneralTypes(type: Type): List<Type> =
        type.ownedRelationship.filterIsInstance<Specialization>().mapNotNull(Specialization::getGeneral)

    private fun <T> Iterable<T>.distinctByIdentity(): List<T> {
        val visited = Collections.newSetFromMap(IdentityHashMap<T, Boolean>())
        // The first occurrence wins, so the input order is preserved.
        return filter { visited.add(it) }
    }
}
