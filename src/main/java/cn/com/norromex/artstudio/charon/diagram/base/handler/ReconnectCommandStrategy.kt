package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.onDiagram
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

/**
 * Reconnect command strategy for one edge notation. Among the new notations on the edge's diagram
 * (compartments excluded) it picks the one with the preferred id, or else the first one, and builds
 * the reconnect command via [OverrideReconnectEdgeOperationHandler]'s create* helpers.
 */
internal class ReconnectCommandStrategy(
  private val newNotationMap: MutableMap<UContainable, MutableList<UContainable>>,
  private val handler: OverrideReconnectEdgeOperationHandler,
  private val preferredNotationId: String,
  private val edgeSemantic: EObject,
  private val feature: EStructuralFeature,
  private val oldSemantic: EObject
) : (UEdge) -> Command? {
  override fun invoke(edgeNotation: UEdge): Command? {
    // Throws IllegalStateException when the edge is not on a diagram, since the diagram keys the
    // new-notation map.
    val diagram = checkNotNull(edgeNotation.onDiagram())
    // A diagram with no new notations gives no candidates and so a null command.
    val candidates = (newNotationMap[diagram] ?: emptyList())
      .filterNot { it.notationType == "TSubCompartment" || it.notationType == "TFreeformCompartment" }
    val newTarget = candidates.firstOrNull {
      // Ids come from getOrCreateId, so a candidate without an id gets one here.
      handler.idGenerator.getOrCreateId(it) == preferredNotationId
    } ?: candidates.firstOrNull()
    val targetNotation = newTarget as? UGraphElement ?: return null
    // Associations need no old semantic; every other edge gets it.
    return if (edgeSemantic is org.eclipse.uml2.uml.Association) {
      handler.createAssociationEndReconnectCommand(targetNotation, edgeSemantic, edgeNotation, feature).orElse(null)
    } else {
      handler.createReconnectCommand(targetNotation, oldSemantic, edgeSemantic, edgeNotation, feature).orElse(null)
    }
  }
}
