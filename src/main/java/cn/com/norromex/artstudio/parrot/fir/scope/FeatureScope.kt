/*
 * Resolves names a feature inherits from the types it specializes. Each owned Specialization gives
 * its general type, except a conjugated port typing, which gives the original port definition.
 * Duplicates are dropped, each type is mapped to a scope, and inheritable lookup runs in each
 * scope with a branched context.
 */
package cn.com.norromex.artstudio.parrot.fir.scope

import cn.com.norromex.artstudio.parrot.fir.binding.Binding
import cn.com.norromex.artstudio.parrot.fir.getScope
import org.eclipse.syson.sysml.ConjugatedPortDefinition
import org.eclipse.syson.sysml.ConjugatedPortTyping
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.Type

class FeatureScope(parent: Scope?, owningSymbol: Element?) : MemberScope(parent, owningSymbol) {
    override fun lookupInherited(name: String, context: ResolveContext, publicOnly: Boolean): List<Binding> {
        val feature = owningSymbol as? Feature ?: return emptyList()

        return feature.ownedRelationship
            .filterIsInstance<Specialization>()
            .mapNotNull {
                // A conjugated typing whose type is not a ConjugatedPortDefinition yields null and
                // is skipped.
                if (it is ConjugatedPortTyping) (it.type as? ConjugatedPortDefinition)?.originalPortDefinition
                else it.general
            }
            .distinct()
            .mapNotNull { general ->
                when (val directScope = general.getScope() as? BaseScope) {
                    is FeatureChainScope -> directScope

                    else -> {
                        // Otherwise resolve through the feature target, falling back to the general type itself.
                        val target: Type = (general as? Feature)?.featureTarget ?: general
                        target.getScope() as? BaseScope
                    }
                }
            }
            .flatMap { it.lookupInheritable(name, context.branch(), publicOnly) }
    }
}
