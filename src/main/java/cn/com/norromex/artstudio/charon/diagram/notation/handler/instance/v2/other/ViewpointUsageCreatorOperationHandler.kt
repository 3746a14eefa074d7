/*
 * Builds the command that creates a viewpoint usage node, but first rejects operations that cannot
 * place one. The operation must pass a container id check and, for semantic creates, an owner
 * check. Then a RequirementNodeCreateAdapter builds the command from ViewpointUsageDefine and a
 * freeform creator labelled "viewpoint".
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.NodeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.FinderWrapper
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.RequirementNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.viewpointType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.ViewpointUsageDefine
import org.eclipse.emf.common.command.Command
import org.eclipse.syson.sysml.Namespace
import java.util.Optional

class ViewpointUsageCreatorOperationHandler : SysML2NodeCreateHandler(viewpointType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Without a container id there is nothing to look up an owner from, so an empty Optional
        // means no command is produced.
        if (operation.containerId == null) {
            return Optional.empty()
        }
        // Only the exact value "notation" skips the owner check. A missing key or any other value
        // counts as a semantic create.
        val isRefNotation: Boolean = operation.args["semanticOrNotation"] == "notation"
        if (!isRefNotation) {
            // A semantic viewpoint can only be created inside a namespace owner
            try {
                // The finder returns a triple, and its third part is taken as the semantic owner.
                // Any exception during the lookup is caught below and turns into an empty result
                // instead of propagating.
                val semanticOwner = FinderWrapper(
                    NodeOwnerFinder(state.modelIndex),
                    state.modelIndex,
                ).findOwner(operation.containerId, diagramId).third
                if (semanticOwner !is Namespace) {
                    return Optional.empty()
                }
            } catch (e: Exception) {
                return Optional.empty()
            }
        }
        val creator = CreatorFactory.createFreeformNodeCreator(
            true,
            false,
            true,
            false,
            false,
            null,
            "viewpoint",
            viewpointType,
            4.0
        )

        return RequirementNodeCreateAdapter(
            state.modelIndex,
            diagramId,
            ViewpointUsageDefine,
            creator
        ).createCommand(operation)
    }

}
