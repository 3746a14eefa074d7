package cn.com.norromex.artstudio.parrot.fir.scope

import cn.com.norromex.artstudio.parrot.fir.binding.DeclarationBinding
import org.eclipse.syson.sysml.Element

/**
 * Scope for a namespace or type whose members are also namespace or type members.
 */
open class MemberScope(
    parent: Scope?,
    owningSymbol: Element?,
) : BaseScope(parent, owningSymbol) {
    /**
     * Collects scopes of declared members that expose their own scope.
     */
    fun collectMemberScopes(): List<Scope> {
        val result = ArrayList<Scope>()
        for (binding in ownedDeclarations()) {
            val symbol = (binding as? DeclarationBinding)?.symbol ?: continue
            // Only the first ScopeAdapter on the symbol counts; bindings that are not
            // declarations, or whose symbol has no adapter, add no scope.
            val scopeAdapter = symbol.eAdapters()?.filterIsInstance<ScopeAdapter>()?.firstOrNull()
            if (scopeAdapter != null) {
                result.add(scopeAdapter.scope)
            }
        }
        return result
    }
}
