/*
 * Handles create-node operations for primitive types. It pairs a container-node notation creator
 * with PrimitiveTypeDefine in a PackageableNodeCreateAdapter and returns the command that adapter
 * builds.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.types.primitiveTypeType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.PrimitiveTypeDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class PrimitiveTypeCreateOperationHandler :
    NodeCreateHandler(
        primitiveTypeType.label,
        primitiveTypeType.elementTypeId
    ) {
    /**
     * 创建基本类型节点的命令
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The factory is called with no display flags, unlike the package handler's freeform
        // compartment creator.
        val creator = CreatorFactory.createContainerNodeCreator()
        val modelIndex = state.modelIndex
        // The adapter is bound to the state's current model index and this handler's diagram id
        // and used once, and its result is passed through unchanged.
        return PackageableNodeCreateAdapter(modelIndex, diagramId, PrimitiveTypeDefine, creator)
            .createCommand(operation)
    }
}
