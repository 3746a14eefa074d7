/*
 * Handles node-creation requests for timesliceType in the same way as the snapshot handler,
 * pairing TimesliceDefine with a creator taken from PortionNodePresentation.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.timesliceType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.TimesliceDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

class TimesliceCreateOperationHandler : SysML2NodeCreateHandler(
    timesliceType
) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The creator depends on the incoming operation, so two requests in one diagram may get
        // different creators.
        val creator = PortionNodePresentation.creatorFor(state.modelIndex,diagramId,operation)
        // The Optional from the adapter is passed back unchanged, including when it is empty.
        return PackageableNodeCreateAdapter(state.modelIndex,diagramId,TimesliceDefine,creator).createCommand(operation)
    }
}
