/*
 * Creates a fixed instance through a main CreateCommand and then runs follow-up commands, all
 * inside this command's single recording rooted at the main command's root.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.component

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject

@Deprecated("Remove soon after")
class CompositeCreateCommand<T : EObject>(
    val mainCommandInstance: T,
    val mainCreateCommand: CreateCommand<T>,
    val createAfterCommands: MutableList<Command> = mutableListOf()
) : CreateCommand<T>(mainCreateCommand.root) {

    /**
     * Calls the main command's execute(instance) directly, so its doExecute, recording and
     * doExecuteAfter never run.
     */
    override fun execute(instance: T) {
        mainCreateCommand.execute(instance)
        createAfterCommands.forEach(Command::execute)
    }

    fun addAfterCommand(command: Command) {
        createAfterCommands += command
    }

    override fun instance() = mainCommandInstance

    /**
     * Yields the instance given at construction, the same one as instance().
     */
    override val deferredResult: () -> T get() = { mainCommandInstance }
}
