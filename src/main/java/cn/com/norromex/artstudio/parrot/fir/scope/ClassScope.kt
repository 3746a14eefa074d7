/*
 * Resolves names a SysML type inherits: each owned Specialization's general type is mapped to its
 * scope, and inheritable lookup runs in each of those scopes.
 */
package cn.com.norromex.artstudio.parrot.fir.scope

import cn.com.norromex.artstudio.parrot.fir.binding.Binding
import cn.com.norromex.artstudio.parrot.fir.getScope
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.Type

class ClassScope(parent: Scope?, owningSymbol: Element?) : MemberScope(parent, owningSymbol) {
    override fun lookupInherited(name: String, context: ResolveContext, publicOnly: Boolean): List<Binding> {
        val type = owningSymbol as? Type ?: return emptyList()

        // Two specializations reaching one scope are collapsed by distinct, so its bindings are
        // not returned twice; each lookup gets a branched context.
        return type.ownedRelationship
            .filterIsInstance<Specialization>()
            .mapNotNull { it.general }
            .mapNotNull { it.getScope() as? BaseScope }
            .distinct()
            .flatMap { it.lookupInheritable(name, context.branch(), publicOnly) }
    }
}
