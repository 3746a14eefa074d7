package cn.com.norromex.artstudio.parrot.fir.scope

import cn.com.norromex.artstudio.parrot.fir.binding.Binding
import org.eclipse.syson.sysml.Element

/**
 * Interface exposing a lookup() method returning a list of Bindings given a
 * name.
 */
interface Scope {
    /**
     * Parent scope, or null for a global scope.
     */
    val parent: Scope?

    /**
     * Element to which this scope belongs. May be null for a Global scope.
     */
    val owningSymbol: Element?

    /**
     * Returns bindings for a name.
     */
    fun lookup(
        name: String,
        context: ResolveContext = ResolveContext(),
    ): List<Binding>

    /**
     * Stores a binding in this scope.
     */
    fun define(binding: Binding)

    /**
     * Returns number of defined bindings with given name in a scope. Used to
     * distinguish between overloads.
     */
    fun disambiguator(name: String): Int
}
