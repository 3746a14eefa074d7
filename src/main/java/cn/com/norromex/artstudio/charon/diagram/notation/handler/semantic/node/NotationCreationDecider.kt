/*
 * Decides, per container, whether a node's notation creator should be used. The default method
 * resolves the container's semantic owner, and implementers supply only the skip test, so a lambda
 * can implement the interface.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.NodeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.FinderWrapper
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState

/**
 * 当 [shouldSkipNotationCreation] 判定应跳过时返回 null（调用方跳过创建节点）；否则返回原 creator。
 */
fun interface NotationCreationDecider {
    fun getNotationCreatorOrNull(
        containerId: String,
        creator: NodeNotationCommandCreator,
        state: ModelState,
        diagramId: String,
    ): NodeNotationCommandCreator? {
        // Only the third component of the owner result is used, and the finder is built anew on
        // every call from the current model index.
        val (_, _, semanticOwner) =
            FinderWrapper(NodeOwnerFinder(state.modelIndex), state.modelIndex).findOwner(containerId, diagramId)
        return if (shouldSkipNotationCreation(semanticOwner)) null else creator
    }

    /** 根据语义容器判断是否跳过 notation 创建 */
    fun shouldSkipNotationCreation(semanticOwner: Any?): Boolean
}
