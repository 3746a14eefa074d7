package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import org.eclipse.emf.ecore.EObject

/**
 * CompoundCommand for a reconnection that reports the semantic edge and its
 * notation edge as affected objects.
 */
class ReconnectCommand(
  private val semanticEdge: EObject,
  private val notationEdge: UEdge
) : org.eclipse.emf.common.command.CompoundCommand() {
  /**
   * Overrides CompoundCommand's default of taking affected objects from its children; exactly
   * these two are reported.
   */
  override fun getAffectedObjects(): Collection<Any> = listOf(semanticEdge, notationEdge)
}
