/*
 * Defines how an edge element E joining source S to target T under an owner is created:
 * implementers must supply createCommand, while the createBefore and createAfter hooks do nothing
 * unless overridden.
 */
package cn.com.norromex.artstudio.charon.uml.base.define

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import org.eclipse.emf.ecore.EObject

interface EdgeDefine<E : EObject, S : EObject, T : EObject> : Define<E> {
    fun createBefore(
        owner: EObject, element: E, source: S, target: T
    ) {
    }

    fun createCommand(
        owner: EObject, element: E, source: S, target: T
    ): DeferredResultCommand<E>

    fun createAfter(
        owner: EObject, element: E, source: S, target: T
    ) {
    }
}
