package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import org.eclipse.emf.ecore.EObject

/**
 * Command for a sysml dependency (i.e., source and/or target) reconnection.
 * It reports the semantic edge, the edge and the old and new elements as affected objects.
 *
 * @property semanticEdge [EObject] the semantic element of the edge.
 * @property notationEdge [UEdge] the edge that must be reconnected.
 * @property oldElement [org.eclipse.syson.sysml.Element] the previously connected element.
 * @property newElement [org.eclipse.syson.sysml.Element] the newly connected element.
 */
class SysmlDependencyReconnectCommand(
  private val semanticEdge: EObject,
  private val notationEdge: UEdge,
  private val oldElement: org.eclipse.syson.sysml.Element,
  private val newElement: org.eclipse.syson.sysml.Element
) : org.eclipse.emf.common.command.CompoundCommand() {
  /**
   * Both old and new elements are listed so that both ends of the reconnection are reported as
   * affected, together with the dependency and its edge.
   */
  override fun getAffectedObjects(): Collection<Any> =
    listOf(semanticEdge, notationEdge, oldElement, newElement)
}
