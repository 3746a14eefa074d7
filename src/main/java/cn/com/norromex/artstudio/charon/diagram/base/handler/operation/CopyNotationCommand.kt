/*
 * Copies one notation subtree into a content container during a tree-node paste, called as a
 * function whose argument is ignored. Every original-to-copy pair is recorded both locally and in
 * the shared map, so an edge copy given that map can rewire its endpoints to these copies. The
 * root node is shifted by the offset, and edges inside the subtree are remapped with their bend
 * points moved. Owners, decoration IDs and model-index registration follow.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.addChild
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil

/**
 * 为树节点复制创建单个 notation 复制命令。
 */
internal class CopyNotationCommand(private val sourceNotation: UContainable, private val sharedCopyMap: MutableMap<UContainable, UContainable>, private val delta: GPoint, private val contentContainer: UContainable, private val modelState: ModelState) : (EObject?) -> Unit {

    override fun invoke(it: EObject?) {
        val copiedRoot = EcoreUtil.copy(this.sourceNotation) as UContainable
        val copyMap = mutableMapOf<UContainable, UContainable>()
        TreeNodePasteHelper.buildNotationCopyMap(this.sourceNotation, copiedRoot, copyMap)

        // An edge copy that uses this same map can only rewire endpoints whose copies were added
        // here before it runs.
        this.sharedCopyMap.putAll(copyMap)

        // Only the root's position is shifted by delta, and only when the root is a UNode; nested
        // elements keep their copied positions.
        if (copiedRoot is UNode) {
            copiedRoot.position?.apply {
                this.x += this@CopyNotationCommand.delta.x
                this.y += this@CopyNotationCommand.delta.y
            }
        }

        TreeNodePasteHelper.remapEdgeEndpoints(copyMap)
        TreeNodePasteHelper.translateEdgeBendPoints(copyMap, this.delta)

        // Copies whose original owner was copied point to that copy, and the rest, including the
        // root, fall back to the content container.
        for ((original, copied) in copyMap) {
            val newOwner = copyMap[original.owner] ?: this.contentContainer
            copied.owner = newOwner
        }
        this.contentContainer.addChild(copiedRoot)

        TreeNodePasteHelper.regenerateDecorationIds(copiedRoot)

        for (copied in copyMap.values) {
            val id = this.modelState.modelIndex.idGen.getOrCreateId(copied)
            if (id == null) {
                TreeNodePasteHelper.log.warn("复制图元未获得 ID: type={}, owner={}", copied.javaClass.simpleName, copied.owner)
                continue
            }
            this.modelState.modelIndex.updateNotation(copied, true)
            TreeNodePasteHelper.log.debug("复制图元已注册: id={}, type={}", id, copied.javaClass.simpleName)
        }

        TreeNodePasteHelper.log.debug("notation copy done: source={}, copiedCount={}", this.sourceNotation, copyMap.size)
    }
}
