/*
 * Copies one diagram edge into a content container as a paste step, called as a function whose
 * argument is ignored. It uses a copy map from original to copied notation elements to rewire the
 * copied edge's endpoints to their copies; an endpoint with no mapped copy keeps what
 * EcoreUtil.copy gave it. Bend points are shifted by the paste offset. The edge's own nested
 * elements then get owners and new decoration IDs, and each copied element is registered with the
 * model index.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.addChild
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil

/**
 * 复制 Edge 图元并绑定端点。
 */
internal class CopyEdgeCommand(private val sourceEdge: UEdge, private val copyMap: Map<UContainable, UContainable>, private val contentContainer: UContainable, private val modelState: ModelState, private val delta: GPoint) : (EObject?) -> Unit {

    override fun invoke(it: EObject?) {
        val copiedEdge = EcoreUtil.copy(this.sourceEdge) as UEdge

        // A miss leaves that endpoint unchanged, and the casts below assume every mapped value is
        // a UGraphElement.
        val newSource = this.copyMap[this.sourceEdge.source]
        val newTarget = this.copyMap[this.sourceEdge.target]
        TreeNodePasteHelper.log.info(
            "[NotationPaste] edgeCopy: srcHit={}, tgtHit={}, srcType={}, tgtType={}, copiedSourceClass={}",
            newSource != null,
            newTarget != null,
            this.sourceEdge.source?.javaClass?.simpleName,
            this.sourceEdge.target?.javaClass?.simpleName,
            copiedEdge.source?.javaClass?.simpleName
        )
        if (newSource != null) copiedEdge.setSource(newSource as UGraphElement)
        if (newTarget != null) copiedEdge.setTarget(newTarget as UGraphElement)

        // Example: with delta (20, 10), a bend point at (100, 50) moves to (120, 60).
        for (bp in copiedEdge.bendPoints) {
            bp.x += this.delta.x
            bp.y += this.delta.y
        }

        val edgeCopyMap = mutableMapOf<UContainable, UContainable>()
        TreeNodePasteHelper.buildNotationCopyMap(this.sourceEdge, copiedEdge, edgeCopyMap)
        // Each copied element is owned by the copy of its original owner, and an element whose
        // owner has no copy in this map falls back to the content container.
        for ((original, copied) in edgeCopyMap) {
            val newOwner = edgeCopyMap[original.owner] ?: this.contentContainer
            copied.owner = newOwner
        }
        this.contentContainer.addChild(copiedEdge)

        TreeNodePasteHelper.regenerateDecorationIds(copiedEdge)

        // An element for which the ID generator returns null is logged and left out of the model
        // index; every other copy is registered through updateNotation.
        for (copied in edgeCopyMap.values) {
            val id = this.modelState.modelIndex.idGen.getOrCreateId(copied)
            if (id == null) {
                TreeNodePasteHelper.log.warn("复制 Edge 未获得 ID: type={}, owner={}", copied.javaClass.simpleName, copied.owner)
                continue
            }
            this.modelState.modelIndex.updateNotation(copied, true)
            TreeNodePasteHelper.log.debug("[NotationPaste] edgeCopy 子元素已注册: id={}, type={}", id, copied.javaClass.simpleName)
        }

        TreeNodePasteHelper.log.info(
            "[NotationPaste] edgeCopy done: id={}, copiedSrcId={}, copiedTgtId={}, owner={}, bendPoints={}, nestedChildren={}",
            this.modelState.modelIndex.idGen.getOrCreateId(copiedEdge),
            this.modelState.modelIndex.idGen.getOrCreateId(copiedEdge.source),
            this.modelState.modelIndex.idGen.getOrCreateId(copiedEdge.target),
            copiedEdge.owner?.javaClass?.simpleName,
            copiedEdge.bendPoints.map { "(${it.x},${it.y})" },
            copiedEdge.children.map { "${it.javaClass.simpleName}(owner=${it.owner?.javaClass?.simpleName})" }
        )
    }
}
