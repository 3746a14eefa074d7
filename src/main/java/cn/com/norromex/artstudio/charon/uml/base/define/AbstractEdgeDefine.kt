/*
 * Template for building edge-creation commands: createCommand brackets the subclass's doCreate
 * between the createBefore and createAfter hooks, passes owner, element, source and target
 * unchanged to all three, and returns what doCreate built.
 */
package cn.com.norromex.artstudio.charon.uml.base.define

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import org.eclipse.emf.ecore.EObject

abstract class AbstractEdgeDefine<E : EObject, S : EObject, T : EObject> : EdgeDefine<E, S, T> {

    protected abstract fun doCreate(
            owner: EObject, element: E,
            source: S, target: T
    ): DeferredResultCommand<E>

    override fun createCommand(
            owner: EObject, element: E,
            source: S, target: T
    ): DeferredResultCommand<E> {
        createBefore(owner, element, source, target)
        val command = doCreate(owner, element, source, target)
        createAfter(owner, element, source, target)

        return command;
    }
}
