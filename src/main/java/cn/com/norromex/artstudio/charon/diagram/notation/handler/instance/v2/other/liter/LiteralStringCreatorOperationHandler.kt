/*
 * Builds the command that creates a literal string node. A freeform creator labelled "literal
 * string" and typed sysml2LiteralStringType is paired with LiteralStringDefine in a
 * PackageableNodeCreateAdapter, which turns the operation into the returned command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other.liter

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysml2LiteralStringType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralStringDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

/**
 * sysml2LiteralStringType serves as both the handler's type in the base constructor and the
 * creator's type, so changing one without the other would make them disagree.
 */
class LiteralStringCreatorOperationHandler : SysML2NodeCreateHandler(sysml2LiteralStringType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator = CreatorFactory.createFreeformNodeCreator(
            true,
            false,
            false,
            false,
            false,
            null,
            "literal string",
            sysml2LiteralStringType,
            4.0
        )
        // Whatever the adapter yields, including an empty Optional, is passed straight back to the
        // caller without any further check here.
        return PackageableNodeCreateAdapter(
            state.modelIndex,
            diagramId,
            LiteralStringDefine,
            creator
        ).createCommand(operation)
    }
}
