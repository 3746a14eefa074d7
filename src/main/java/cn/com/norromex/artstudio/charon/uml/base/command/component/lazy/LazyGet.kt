/*
 * Holds one element and hands it out as a closure that reads it when called.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.component.lazy

import org.eclipse.emf.ecore.EObject

class LazyGet<T: EObject>: ILazyGet<T> {

    private lateinit var element: T

    override fun set(value: T) {
        element = value
    }

    override fun get(): () -> T {
        // Calling the closure before any set call throws.
        return { element }
    }
}
