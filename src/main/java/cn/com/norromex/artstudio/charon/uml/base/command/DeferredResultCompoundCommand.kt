/*
 * Runs a main deferred-result command and then extra commands inside one recording on the main
 * command's root, and exposes the main command's deferred result as its own.
 */
package cn.com.norromex.artstudio.charon.uml.base.command

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject

class DeferredResultCompoundCommand<T : EObject>(
    val mainCommand: DeferredResultCommand<T>,
    vararg val command: Command
) : DeferredResultCommand<T>() {
    override fun getRootObject(): EObject
        = this.mainCommand.getRootObject()

    override fun doExecute() {
        mainCommand.execute()
        command.forEach(Command::execute)
    }

    /**
     * Overriding the delegated get bypasses this command's own LazyGet.
     */
    override fun get(): () -> T = mainCommand.deferredResult
}
