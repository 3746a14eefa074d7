/*
 * Handles node creation for an interface definition by pairing InterfaceDefinitionDefine, which
 * builds the semantic element, with a freeform node creator that shows the head keyword "interface
 * def" and a head stereotype. DefNodeCreatorAdapter, given the model index and diagram id,
 * combines the two into the returned command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.DefNodeCreatorAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.interfaceDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.connectors.InterfaceDefinitionDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

/**
 * 创建 `interface def` 节点：语义由 [InterfaceDefinitionDefine] 创建，
 * 符号由自由形态节点 Creator 经 [DefNodeCreatorAdapter] 生成。
 */
class InterfaceDefinitionCreateOperationHandler : SysML2NodeCreateHandler(interfaceDefType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // A new creator is built on each call, so no creator state is shared between operations.
        val nodeCreator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "interface def",
            elementType = interfaceDefType,
            showHeadStereotype = true,
        )
        val adapter = DefNodeCreatorAdapter(
            index = state.modelIndex,
            diagramId = diagramId,
            define = InterfaceDefinitionDefine,
            creator = nodeCreator,
        )
        // The adapter's Optional is returned as is, so an empty result yields no command.
        return adapter.createCommand(operation)
    }
}
