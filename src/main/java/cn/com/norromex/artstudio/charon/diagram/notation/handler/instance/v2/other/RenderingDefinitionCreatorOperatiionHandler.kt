/*
 * Builds the creation command for a rendering definition node. A freeform notation creator with a
 * "rendering def" keyword header is combined with the packageable-node adapter that holds
 * RenderingDefinitionDefine. The command the adapter produces is returned, and both objects are
 * created again for each operation.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.renderingDefinitionType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.RenderingDefinitionDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * 渲染定义
 */
class RenderingDefinitionCreatorOperatiionHandler : SysML2NodeCreateHandler(renderingDefinitionType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // No cornerRadius is passed here, unlike in the rendering usage handler, so the node shape
        // falls back to the factory's default.
        val nodeNotationCommandCreator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "rendering def",
            elementType = renderingDefinitionType
        )
        // Each call takes the model index from the handler state and uses it together with this
        // handler's diagramId.
        val modelIndex = this.state.modelIndex
        val renderingDefinitionCreateOperationHandler = PackageableNodeCreateAdapter(
            modelIndex = modelIndex,
            diagramId = this.diagramId,
            define = RenderingDefinitionDefine,
            creator = nodeNotationCommandCreator
        )
        // Whatever Optional the adapter produces is returned as it is, including an empty one.
        return renderingDefinitionCreateOperationHandler.createCommand(operation)
    }
}
