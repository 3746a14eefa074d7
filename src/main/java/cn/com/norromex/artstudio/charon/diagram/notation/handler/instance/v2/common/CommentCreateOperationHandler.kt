/*
 * Creates a comment node. A container creator with a multi-line label and the "comment" keyword
 * heading is paired with CommentDefine through PackageableNodeCreateAdapter, which builds the
 * command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.commentType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.common.CommentDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

/**
 * The handler type is commentType, the same type passed to the creator, so the handler and the
 * notation agree on one element type.
 */
class CommentCreateOperationHandler : SysML2NodeCreateHandler(commentType) {
    /**
     * The creator and adapter are rebuilt on every call from the handler's current
     * state.modelIndex and diagramId.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // A container creator with useNonResizeableSize, unlike the freeform creators of the use
        // case handlers.
        val creator = CreatorFactory.createContainerNodeCreator(
            showHeadKeyword = true,
            keywordValue = "comment", elementType = commentType, multiLineLabel = true
        )
        // PackageableNodeCreateAdapter with CommentDefine, where the use case handlers use
        // NodeCreateAdapter.
        val adapter = PackageableNodeCreateAdapter(state.modelIndex, diagramId, CommentDefine, creator)
        // Whatever the adapter returns, empty or not, is passed back as is.
        return adapter.createCommand(operation)
    }
}
