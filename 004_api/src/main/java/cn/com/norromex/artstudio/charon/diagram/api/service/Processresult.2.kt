package cn.com.norromex.artstudio.charon.diagram.api.service

import org.eclipse.emf.common.command.Command
import java.util.Optional

/**
 * isEmpty() is true here, yet buildCommand still yields a wrapper command.
 */
fun emptyProcessResult(): ProcessResult {
    val command = Optional.empty<Command>()
    return ProcessResult(command, emptySet())
}
