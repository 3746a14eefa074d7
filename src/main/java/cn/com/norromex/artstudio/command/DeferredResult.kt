/*
 * Exposes a lambda that produces the result element when it is called rather than eagerly.
 */
package cn.com.norromex.artstudio.command

import org.eclipse.emf.ecore.EObject

interface DeferredResult<T : EObject> {

    val deferredResult: () -> T
}
