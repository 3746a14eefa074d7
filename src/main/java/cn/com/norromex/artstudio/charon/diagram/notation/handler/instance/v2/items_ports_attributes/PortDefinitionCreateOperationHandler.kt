/*
 * Turns a create-node request for a port definition into an EMF command. A freeform creator with a
 * fixed keyword and portDefType is built, then handed with PortDefinitionDefine to a
 * PackageableNodeCreateAdapter, which produces the Optional command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.portDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortDefinitionDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

/**
 * Creates a freeform port definition node with the `port def` keyword inside the container.
 */
class PortDefinitionCreateOperationHandler : SysML2NodeCreateHandler(portDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Nothing in the operation changes the keyword here. The trailing 4.0 that the part and
        // reference handlers pass is left out, so the factory's own behaviour for that parameter
        // applies.
        val creator = CreatorFactory.createFreeformNodeCreator(
                true, false, true, false, false, null,
                "port def",
                portDefType,
        )
        // The adapter is created per request with the current model index and diagram id, and its
        // Optional is passed back as is.
        return PackageableNodeCreateAdapter(
                state.modelIndex, diagramId,
                PortDefinitionDefine, creator,
        ).createCommand(operation)
    }
}
