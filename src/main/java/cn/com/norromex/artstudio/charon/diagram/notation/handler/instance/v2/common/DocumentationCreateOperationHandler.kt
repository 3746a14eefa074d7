/*
 * Creates a documentation node. A container creator with a multi-line label and the "doc" keyword
 * heading is handed to RequirementDocAwareDocumentationCreateAdapter, which builds the command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.RequirementDocAwareDocumentationCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.documentationType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import org.eclipse.emf.common.command.Command
import java.util.Optional

/**
 * The handler type is documentationType, which is also the creator's element type.
 */
class DocumentationCreateOperationHandler : SysML2NodeCreateHandler(documentationType) {
    /**
     * Nothing is cached: each call builds a new creator and adapter with the current model index
     * and diagram.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Same creator settings as the comment handler apart from name and type.
        val creator = CreatorFactory.createContainerNodeCreator(
            showHeadKeyword = true,
            keywordValue = "doc", elementType = documentationType, multiLineLabel = true
        )
        // This adapter takes no definition object, unlike the comment handler's
        // PackageableNodeCreateAdapter.
        val adapter = RequirementDocAwareDocumentationCreateAdapter(state.modelIndex, diagramId, creator)
        // The adapter's Optional result is returned without change.
        return adapter.createCommand(operation)
    }
}
