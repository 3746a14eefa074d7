/*
 * Base for commands that create an instance under a root. doExecute obtains the instance, stores
 * it as the deferred result, runs execute on it and then calls the doExecuteAfter hook, all while
 * recording.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.component

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import org.eclipse.emf.ecore.EObject

@Deprecated("Remove soon after")
abstract class CreateCommand<T : EObject>(
    val root: EObject?
) : DeferredResultCommand<T>() {
    /**
     * root must be non-null by the time the command runs, or the !! throws NullPointerException.
     */
    override fun getRootObject(): EObject
        = root!!

    protected open fun doExecuteAfter(root: EObject?, instance: T) {
        // nothing to do
    }

    override fun doExecute() {
        val instance = instance()
        setDeferredResult(instance)
        execute(instance)
        doExecuteAfter(root, instance)
    }

    abstract fun execute(instance: T)

    abstract fun instance(): T
}
