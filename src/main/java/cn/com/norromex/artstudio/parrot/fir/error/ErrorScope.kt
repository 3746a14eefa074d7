/*
 * Stands in as a scope after a failure: every name lookup inside it yields an ErrorBinding
 * carrying the stored diagnostic instead of real results, and definitions are dropped.
 */
package cn.com.norromex.artstudio.parrot.fir.error

import cn.com.norromex.artstudio.parrot.fir.binding.Binding
import cn.com.norromex.artstudio.parrot.fir.binding.ErrorBinding
import cn.com.norromex.artstudio.parrot.fir.scope.BaseScope
import cn.com.norromex.artstudio.parrot.fir.scope.ResolveContext
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

class ErrorScope(
    private val kind: ErrorScopeKind,
    private val diagnostic: Diagnostic,
    parent: Scope,
    owningSymbol: Element
) : BaseScope(parent, owningSymbol) {
    /**
     * The kind's debugMessage serves as a format string with the diagnostic message as its
     * argument, and it is used only by toString.
     */
    private val debugMessage = kind.debugMessage.format(diagnostic.message)

    override fun lookup(name: String, context: ResolveContext): List<Binding> {
        return listOf(ErrorBinding(name, diagnostic, diagnostic.range))
    }

    override fun define(binding: Binding) {
        // Definitions are ignored in an error scope.
    }

    override fun toString(): String {
        return "ErrorScope{$debugMessage}"
    }
}
