/*
 * Builds the create command for a data type node by passing the model index, the diagram id,
 * DataTypeDefine and a container creator with showHeadKeyword set to false to
 * PackageableNodeCreateAdapter.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.types.dataTypeType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.DataTypeDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * Creates DataTypeDefine elements; the label and element type id both come from dataTypeType.
 */
class DataTypeCreateOperationHandler : NodeCreateHandler(
    dataTypeType.label,
    dataTypeType.elementTypeId
) {
    /**
     * A new creator and adapter are built on every call, so nothing carries over between
     * operations; state and diagramId are read at call time.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Only the second option is set; the others keep their defaults
        val creator = CreatorFactory.createContainerNodeCreator(showHeadKeyword = false)

        // The adapter's Optional is returned unchanged, so an empty result reaches the caller as
        // is.
        return PackageableNodeCreateAdapter(
            state.modelIndex, diagramId, DataTypeDefine,
            creator
        ).createCommand(operation)
    }

}
