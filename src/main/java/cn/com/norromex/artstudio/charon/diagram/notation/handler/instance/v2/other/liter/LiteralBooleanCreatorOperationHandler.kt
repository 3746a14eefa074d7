/*
 * Builds the command that creates a literal boolean node. A freeform node creator labelled
 * "literal boolean" and typed literalBooleanDefType is paired with LiteralBooleanDefine in a
 * PackageableNodeCreateAdapter, and the adapter's Optional command is returned unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.liter

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.literalBooleanDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralBooleanDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class LiteralBooleanCreatorOperationHandler : SysML2NodeCreateHandler(literalBooleanDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The third flag is false here, as in every literal handler, while the view and viewpoint
        // handlers pass true. The other flags, the null and the 4.0 match the view handler's call.
        val creator = CreatorFactory.createFreeformNodeCreator(
            true,
            false,
            false,
            false,
            false,
            null,
            "literal boolean",
            literalBooleanDefType,
            4.0
        )
        return PackageableNodeCreateAdapter(
            state.modelIndex,
            diagramId,
            LiteralBooleanDefine,
            creator
        ).createCommand(operation)
    }
}
