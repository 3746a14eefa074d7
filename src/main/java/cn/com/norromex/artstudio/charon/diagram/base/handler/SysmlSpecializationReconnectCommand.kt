/*
 * Compound command for a specialization reconnection that reports the semantic edge, the notation
 * edge and each refreshSemantics element, in that order, as affected objects.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import org.eclipse.emf.ecore.EObject

class SysmlSpecializationReconnectCommand(
  private val semanticEdge: EObject,
  private val notationEdge: UEdge,
  private val refreshSemantics: List<org.eclipse.syson.sysml.Element>
) : org.eclipse.emf.common.command.CompoundCommand() {
  override fun getAffectedObjects(): Collection<Any> =
    listOfNotNull(semanticEdge, notationEdge) + refreshSemantics

}
