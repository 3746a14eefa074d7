/*
 * Keeps a stack of the scopes entered during a traversal, with the global scope at the bottom.
 * Each enterScope call must be balanced by an exitScope call.
 */
package cn.com.norromex.artstudio.parrot.fir.scope

import jakarta.inject.Inject
import kotlin.collections.ArrayDeque

class ScopeManager @Inject constructor(
   val globalScope: GlobalScope
) {
    // 核心作用域栈：栈底永远是 globalScope
    private val scopeStack = ArrayDeque<Scope>().apply { addLast(globalScope) }

    /** 获取当前处于最顶层的作用域 */
    val currentScope: Scope
        get() = scopeStack.lastOrNull() ?: throw IllegalStateException("Fatal Compiler Error: Scope stack is entirely empty!")

    /** 进入一个新作用域 */
    fun enterScope(scope: Scope) {
        scopeStack.addLast(scope)
    }

    /** 走出当前作用域 */
    fun exitScope() {
        // A size of one means only the global scope remains, so popping it is refused.
        if (scopeStack.size <= 1) throw IllegalStateException("Fatal Compiler Error: Attempted to pop GlobalScope! Check your enter/exit balance.")
        scopeStack.removeLast()
    }

    /** 重置所有作用域，只保留 globalScope */
    fun reset() {
        // Clearing the stack and re-adding the global scope restores the global-bottom invariant.
        scopeStack.clear()
        scopeStack.addLast(globalScope)
    }
}
