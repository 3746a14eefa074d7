package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import org.eclipse.emf.ecore.EObject

/**
 * CompoundCommand for a reconnection that reports the semantic edge, its notation edge
 * and any further given objects (nulls skipped) as affected objects.
 */
class CompoundReconnectWithNotationCommand(
  private val semanticEdge: EObject,
  private val notationEdge: UEdge,
  private vararg val affected: EObject
) : org.eclipse.emf.common.command.CompoundCommand() {
  /**
   * The semantic and notation edges always come first, then the extra objects in the order given;
   * null entries are dropped.
   */
  override fun getAffectedObjects(): Collection<Any> =
    listOfNotNull(semanticEdge, notationEdge, *affected)

}
