/*
 * Builds the command that creates a literal integer node. It pairs a freeform creator, labelled
 * "literal integer" and typed literalIntegerType, with LiteralIntegerDefine in a
 * PackageableNodeCreateAdapter, which produces the command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.liter

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.literalIntegerType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralIntegerDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class LiteralIntegerCreatorOperationHandler : SysML2NodeCreateHandler(literalIntegerType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Apart from the label and literalIntegerType, these arguments are the same as those in
        // the boolean, rational and string literal handlers.
        val creator = CreatorFactory.createFreeformNodeCreator(
            true,
            false,
            false,
            false,
            false,
            null,
            "literal integer",
            literalIntegerType,
            4.0
        )
        // No container or owner check runs before delegating. The adapter receives the operation
        // as given, along with the model index and diagram id inherited from
        // SysML2NodeCreateHandler.
        return PackageableNodeCreateAdapter(
            state.modelIndex,
            diagramId,
            LiteralIntegerDefine,
            creator
        ).createCommand(operation)
    }
}
