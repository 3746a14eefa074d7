/*
 * Handles creation of interface nodes. The handler is keyed by interfaceType's label and element
 * type id. Its createCommand pairs InterfaceDefine with a container creator that uses the default
 * argument, then lets PackageableNodeCreateAdapter build the command against the inherited model
 * index and diagram id.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.types.interfaceType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.InterfaceDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class InterfaceCreateOperationHandler : NodeCreateHandler(interfaceType.label,
    interfaceType.elementTypeId) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // This is the same default call the enumeration handler makes, so both share the factory's
        // default for this option.
        val creator = CreatorFactory.createContainerNodeCreator()

        // The adapter is built fresh for each call and is used only to produce this one command.
        return PackageableNodeCreateAdapter(
            state.modelIndex, diagramId, InterfaceDefine,
            creator
        ).createCommand(operation)
    }

}
