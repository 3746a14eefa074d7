/*
 * Acts as a Scope that forwards lookup and define to whichever scope is on top of a synchronized
 * stack whose bottom is the global scope. Pushes and pops must pair up, and the global scope can
 * never be popped.
 */
package cn.com.norromex.artstudio.parrot.fir.scope

import cn.com.norromex.artstudio.parrot.fir.binding.Binding
import kotlin.collections.ArrayDeque
import org.eclipse.syson.sysml.Element

class ScopeStack(val globalScope: GlobalScope) : Scope {

    private val stack = ArrayDeque<Scope>().apply {
        addLast(globalScope) // 栈底永远是全局作用域
    }

    val current: Scope
        @Synchronized
        get() = stack.last()

    @Synchronized
    fun push(scope: Scope) {
        stack.addLast(scope)
    }

    @Synchronized
    fun pop(): Scope {
        // Throws IllegalStateException when only the global scope is left.
        check(stack.size > 1) { "Cannot pop global scope" }
        return stack.removeLast()
    }

    @Synchronized
    fun peek(): Scope {
        return stack.last()
    }

    /**
     * Reports the top scope's owner, so the value changes as scopes are pushed and popped.
     */
    override val owningSymbol: Element?
        @Synchronized
        get() = peek().owningSymbol

    override val parent: Scope?
        get() {
        throw UnsupportedOperationException()
    }

    // --- Scope 接口：lookup/define 委托给 current ---

    override fun disambiguator(name: String): Int {
        throw UnsupportedOperationException()
    }

    @Synchronized
    override fun lookup(name: String, context: ResolveContext): List<Binding> {
        // With nothing pushed, lookups go to the global scope.
        return current.lookup(name, context)
    }

    @Synchronized
    override fun define(binding: Binding) {
        current.define(binding)
    }

}
