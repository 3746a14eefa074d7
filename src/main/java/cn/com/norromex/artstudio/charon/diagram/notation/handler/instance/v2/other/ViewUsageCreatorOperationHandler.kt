/*
 * Builds the command that creates a view node. A freeform node creator with the label "view" and
 * viewType is handed, together with ViewUsageDefine, to a PackageableNodeCreateAdapter, and that
 * adapter produces the command. Nothing is checked before this, so any rejection of the operation
 * comes from the adapter.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.viewType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.ViewUsageDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class ViewUsageCreatorOperationHandler : SysML2NodeCreateHandler(viewType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator = CreatorFactory.createFreeformNodeCreator(
            true,
            false,
            true,
            false,
            false,
            null,
            "view",
            viewType,
            4.0
        )
        // A new adapter is built on each call from the model index and diagram id inherited from
        // SysML2NodeCreateHandler, and its Optional result is returned unchanged.
        return PackageableNodeCreateAdapter(
            state.modelIndex,
            diagramId,
            ViewUsageDefine,
            creator
        ).createCommand(operation)
    }
}
