/*
 * Builds the creation command for a rendering usage node. A freeform notation creator with a
 * "rendering" keyword header and rounded corners is wired to the packageable-node adapter that
 * holds RenderingUsageDefine. The adapter's command is returned, and nothing is stored between
 * calls.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.renderingType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.RenderingUsageDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * 渲染
 */
class RenderingUsageCreatorOperatiionHandler : SysML2NodeCreateHandler(renderingType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // A cornerRadius of 4.0 gives this usage node rounded corners, which sets it apart from
        // the "rendering def" node, which sets no radius.
        val nodeNotationCommandCreator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "rendering",
            elementType = renderingType,
            cornerRadius = 4.0
        )
        // The model index is fetched on each call rather than kept in a field.
        val modelIndex = this.state.modelIndex
        val renderingCreateOperationHandler = PackageableNodeCreateAdapter(
            modelIndex = modelIndex,
            diagramId = this.diagramId,
            define = RenderingUsageDefine,
            creator = nodeNotationCommandCreator
        )
        // The Optional from the adapter is returned untouched.
        return renderingCreateOperationHandler.createCommand(operation)
    }
}
