/*
 * Handles create-node operations for the Service element type: on each call it builds a new
 * ServiceDefine and container-node creator, and a NodeCreateAdapter turns the operation into an
 * EMF command.
 */
package cn.com.norromex.artstudio.charon.plugin.handler

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.plugin.define.ServiceDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class ServiceCreateOperationHandler : NodeCreateHandler("Service", "node:uml_Class-Service") {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Only the second option is set; the rest keep their defaults
        val creator = CreatorFactory.createContainerNodeCreator(showHeadKeyword = true)
        // The model index and diagram id come from the inherited handler state, so the command
        // works on the model of this handler's current diagram.
        val adapter = NodeCreateAdapter(state.modelIndex, diagramId, ServiceDefine(), creator)
        return adapter.createCommand(operation)
    }
}
