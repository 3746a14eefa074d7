/*
 * Top-level scope with no parent or owner that can be copied along with a list of document
 * results. Lookup runs the inherited search first, then falls back to member scopes of
 * declarations from the context's source.
 */
package cn.com.norromex.artstudio.parrot.fir.scope

import cn.com.norromex.artstudio.parrot.fir.binding.Binding
import cn.com.norromex.artstudio.parrot.interpreter.Copyable
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentResult

class GlobalScope : BaseScope(null, null), Copyable<GlobalScope> {
    override fun copy(arg: Any?): GlobalScope = GlobalScope().also {
        // A non-List argument copies the state against an empty result list.
        @Suppress("UNCHECKED_CAST")
        copyStateTo(it, arg as? List<TextDocumentResult> ?: emptyList())
    }

    override fun lookup(name: String, context: ResolveContext): List<Binding> {
        // A scope this context has already seen returns nothing, which ends repeated passes
        // through the fallback.
        if (context.hasVisited(this)) return emptyList()

        return super.lookup(name, context).ifEmpty {
            ownedDeclarations()
                .filter { it.isFrom(context.source) }
                .mapNotNull { it.asMemberScopeOrNull() }
                .flatMap { it.lookup(name, context.branch(ResolvePolicy.VISIBLE)) }
        }
    }
}
