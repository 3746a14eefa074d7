/*
 * Template for node-creation commands: createCommand runs the createBefore hook, has the
 * subclass's doCreate build the command, runs createAfter, and returns that command unchanged.
 */
package cn.com.norromex.artstudio.charon.uml.base.define

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import org.eclipse.emf.ecore.EObject

abstract class AbstractNodeDefine<E : EObject> : NodeDefine<E> {

    protected abstract fun doCreate(owner: EObject, element: E): DeferredResultCommand<E>

    override fun createCommand(owner: EObject, element: E): DeferredResultCommand<E> {
        createBefore(owner, element)
        val command = doCreate(owner, element)
        createAfter(owner, element)

        return command;
    }
}
