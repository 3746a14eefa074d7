/*
 * Builds the compound command that creates a node notation from its creation context, or returns
 * an empty Optional.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.node

import org.eclipse.emf.common.command.CompoundCommand
import java.util.Optional

fun interface NodeNotationCommandBuilder {
    fun build(context: NodeNotationCreationContext): Optional<CompoundCommand>
}
