/*
 * When invoked, looks up every diagram the model index relates to the ViewUsage and sets each
 * diagram's semantic element id to the ViewUsage's id. It logs a warning for each mismatch it
 * corrects and an info entry for every diagram, and it ignores the argument.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ViewUsage

/**
 * 移动 ViewUsage 的图表
 *
 * Move diagram for ViewUsage
 */
internal class MoveViewUsageDiagramCommand(
  private val modelState: ModelState,
  private val viewUsage: ViewUsage,
) : (EObject?) -> Unit {
  override fun invoke(it: EObject?) {
    val diagrams = modelState.modelIndex.getRelatedDiagramsBySemantic(viewUsage)
    diagrams.forEach { diagram ->
      if (diagram.semantic?.elementId != viewUsage.elementId) {
        TreeNodePasteHelper.log.warn(
          "[TreePaste] ViewUsage diagram semantic mismatch: diagramId={}, expected={}, actual={}",
          modelState.modelIndex.getNotationId(diagram),
          viewUsage.elementId,
          diagram.semantic?.elementId,
        )
        // Only the id on the existing semantic reference is overwritten. A diagram with no
        // semantic reference is logged but left unchanged.
        diagram.semantic?.elementId = viewUsage.elementId
      }
      TreeNodePasteHelper.log.info(
        "[TreePaste] ViewUsage diagram moved: diagramId={}, semanticId={}",
        modelState.modelIndex.getNotationId(diagram),
        viewUsage.elementId,
      )
    }
  }
}
