/*
 * Carries either a resolved model element or a diagnostic; symbol() and error() return null for
 * the case that is not held, so callers can check either one to tell which they have.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic

import org.eclipse.syson.sysml.Element

sealed interface SymbolOrError {

    fun symbol(): Element?

    fun error(): Diagnostic?

    data class Symbol(val value: Element) : SymbolOrError {
        override fun symbol(): Element = value

        override fun error(): Diagnostic? = null
    }

    data class Error(val diagnostic: Diagnostic) : SymbolOrError {
        override fun symbol(): Element? = null

        override fun error(): Diagnostic = diagnostic
    }
}
