/*
 * Copies every diagram the model index relates to a source ViewUsage and points each copy's
 * semantic elementId at the cloned ViewUsage, called as a function whose argument is ignored. Each
 * copy goes into the source diagram's container when that container is a UContainable. Otherwise
 * it goes into the first UViewpoint of the notation resource, and every copy is then registered
 * with the model index.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.diagram.notation.addChild
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.ViewUsage

/**
 * 复制 ViewUsage 关联的 diagram（遍历源 ViewUsage 的关联 diagrams 逐一复制挂到新 ViewUsage）。
 */
internal class CopyViewUsageDiagramCommand(private val modelState: ModelState, private val sourceViewUsage: ViewUsage, private val clonedViewUsage: Element) : (EObject?) -> Unit {

    override fun invoke(it: EObject?) {
        val diagrams = this.modelState.modelIndex.getRelatedDiagramsBySemantic(this.sourceViewUsage)
        for (sourceDiagram in diagrams) {

            val clonedDiagram = EcoreUtil.copy(sourceDiagram) as UDiagram
            // Only the semantic elementId and the label are set on the deep copy; when semantic is
            // null, no ID is changed.
            clonedDiagram.semantic?.let { sysmlDiagram -> sysmlDiagram.elementId = this.clonedViewUsage.elementId }
            clonedDiagram.label = sourceDiagram.label

            val sourceContainer = sourceDiagram.eContainer()
            if (sourceContainer is UContainable) {
                sourceContainer.addChild(clonedDiagram)
            } else {
                val viewpoint = this.modelState.notationResource.contents.filterIsInstance<UViewpoint>().firstOrNull()
                // With no UViewpoint in the notation resource the copy is attached nowhere but is
                // still registered below.
                viewpoint?.addChild(clonedDiagram)
            }

            this.modelState.modelIndex.updateNotation(clonedDiagram, true)

            TreeNodePasteHelper.log.info(
                "[TreePaste] ViewUsage diagram copied: sourceId={}, newDiagramId={}, newSemanticId={}",
                this.modelState.modelIndex.getNotationId(sourceDiagram),
                this.modelState.modelIndex.getNotationId(clonedDiagram),
                this.clonedViewUsage.elementId
            )
        }
    }

}
