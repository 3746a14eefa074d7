package cn.com.norromex.artstudio.parrot.fir.scope

import cn.com.norromex.artstudio.parrot.fir.binding.Binding
import cn.com.norromex.artstudio.parrot.interpreter.Copyable

class GlobalScope : BaseScope(null, null), Copyable<GlobalScope> {
    override fun copy(arg: Any?): GlobalScope = GlobalScope().also {
        // A non-List argument copies the state against an empty scope list.
        copyStateTo(it, arg as? List<Scope> ?: emptyList())
    }

    override fun lookup(name: String, context: ResolveContext): List<Binding> {
        if (context.hasVisited(this)) return emptyList()

        // Source declarations are searched as member scopes only when direct lookup finds nothing.
        return super.lookup(name, context).ifEmpty {
            ownedDeclarations()
                .filter { it.isFrom(context.source) }
                .mapNotNull { it.asMemberScopeOrNull() }
                .flatMap { it.lookup(name, context.branch(ResolvePolicy.VISIBLE)) }
        }
    }
}
