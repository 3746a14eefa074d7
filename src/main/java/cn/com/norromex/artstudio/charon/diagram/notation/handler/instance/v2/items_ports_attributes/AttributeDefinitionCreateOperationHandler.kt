/*
 * Handles a request to create an attribute definition node on a diagram. It builds a freeform node
 * creator with a head keyword and passes it, with AttributeDefinitionDefine, to a
 * PackageableNodeCreateAdapter. The command that adapter builds for the request is returned.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.attributeDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AttributeDefinitionDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

/**
 * The base is built with attributeDefType, and the creator below uses the same type, so the node
 * it draws matches the type this handler serves.
 */
class AttributeDefinitionCreateOperationHandler :
    SysML2NodeCreateHandler(attributeDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // No minWidth is given, so the creator default applies. The keyword is fixed to "attribute
        // def".
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "attribute def",
            elementType = attributeDefType
        )
        // Definitions go through PackageableNodeCreateAdapter, unlike the constraint handlers,
        // which use NodeCreateAdapter.
        val adapter = PackageableNodeCreateAdapter(
            state.modelIndex,
            diagramId,
            AttributeDefinitionDefine,
            creator
        )
        // The adapter's Optional is returned as is. This handler adds no check of its own, so an
        // empty result passes straight to the caller.
        return adapter.createCommand(operation)
    }
}
