/*
 * Builds the creation command for a view definition node. A freeform notation creator with a "view
 * def" keyword header is passed to the packageable-node adapter together with
 * ViewDefinitionDefine. The adapter's command is returned, and both objects are recreated for each
 * operation.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.viewDefinitionType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ViewDefinitionDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * 视图定义
 */
class ViewDefinitionCreatorOperationHandler : SysML2NodeCreateHandler(viewDefinitionType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // No cornerRadius is passed, so the node keeps the factory's default corners, as the other
        // definition handlers here do.
        val nodeNotationCommandCreator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "view def",
            elementType = viewDefinitionType,
        )
        // The model index is read fresh from the handler state on each call.
        val modelIndex = this.state.modelIndex
        val viewDefCreateAdapterPackage = PackageableNodeCreateAdapter(
            modelIndex = modelIndex,
            define = ViewDefinitionDefine,
            diagramId = diagramId,
            creator = nodeNotationCommandCreator
        )
        // The adapter's Optional is returned unchanged.
        return viewDefCreateAdapterPackage.createCommand(operation)
    }
}
