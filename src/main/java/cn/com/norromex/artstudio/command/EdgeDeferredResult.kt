/*
 * Adds suppliers for an edge's source and target alongside the deferred edge element itself.
 */
package cn.com.norromex.artstudio.command

import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject

interface EdgeDeferredResult<E : EObject, S : EObject, T : EObject> : DeferredResult<E> {

    val sourceDeferredResult: Supplier<S>

    val targetDeferredResult: Supplier<T>
}
