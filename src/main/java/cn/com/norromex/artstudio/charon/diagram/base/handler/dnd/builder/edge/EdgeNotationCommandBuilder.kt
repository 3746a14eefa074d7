/*
 * Turns an edge creation context into an optional compound command that creates the edge's
 * notation.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.edge

import java.util.Optional

import org.eclipse.emf.common.command.CompoundCommand

interface EdgeNotationCommandBuilder
{
  fun build(context: EdgeNotationCreationContext): Optional<CompoundCommand>
}
