/*
 * Holds an optional command and the objects it affects; buildCommand wraps both into one
 * AffectedObjectCommand, and emptyProcessResult gives a result with neither.
 */
package cn.com.norromex.artstudio.charon.diagram.api.service

import cn.com.norromex.artstudio.charon.diagram.notation.command.AffectedObjectCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import java.util.Optional

data class ProcessResult(
    private val optionalCommand: Optional<Command>,
    private val effectObjectSet: Set<EObject>
) {

    /**
     * 创建AffectedObjectCommand（影响到的部件集合）
     */
    fun buildCommand(): Optional<Command> {

        // The wrapper is built even when no inner command exists, so the returned Optional is
        // never empty.
        val affectedObjectCommand = AffectedObjectCommand(this.effectObjectSet.toList())
        this.optionalCommand.ifPresent { command ->
            affectedObjectCommand.append(command)
        }
        return Optional.of(affectedObjectCommand)
    }

    val command: Command get() {
        // Throws NoSuchElementException when no command is held.
        return optionalCommand.get()
    }

    val effectObjects: List<EObject> get() {
        return effectObjectSet.toList()
    }

    val isEmpty: Boolean get() {
        // True only when there is neither a command nor any affected object.
        return optionalCommand.isEmpty && this.effectObjectSet.isEmpty()
    }

}

fun emptyProcessResult(): ProcessResult {
    val command = Optional.empty<Command>()
    return ProcessResult(command, emptySet())
}
