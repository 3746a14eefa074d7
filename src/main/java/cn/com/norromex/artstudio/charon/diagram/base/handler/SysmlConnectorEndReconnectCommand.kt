package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import org.eclipse.emf.ecore.EObject

/**
 * Command for a sysml connector end reconnection.
 * It reports the semantic edge, the edge and the reference subsetting as affected objects.
 *
 * @property semanticEdge [EObject] the semantic element of the edge.
 * @property notationEdge [UEdge] the edge that must be reconnected.
 * @property refSubsetting [org.eclipse.syson.sysml.ReferenceSubsetting] the reference subsetting targeted by the reconnect tool
 */
class SysmlConnectorEndReconnectCommand(
  private val semanticEdge: EObject,
  private val notationEdge: UEdge,
  private val refSubsetting: org.eclipse.syson.sysml.ReferenceSubsetting
) : org.eclipse.emf.common.command.CompoundCommand() {
  /**
   * These three objects are reported instead of the children's, so the reference subsetting's
   * change is reported together with the edge.
   */
  override fun getAffectedObjects(): Collection<Any> = listOf(semanticEdge, notationEdge, refSubsetting)
}
