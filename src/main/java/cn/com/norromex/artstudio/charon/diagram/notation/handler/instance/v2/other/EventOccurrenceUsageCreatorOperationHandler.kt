/*
 * Handles creation of eventOccurrenceType nodes. A freeform creator with the two-word head keyword
 * "event occurrence" and a corner radius of 4.0 is paired with EventOccurrenceUsageDefine. A
 * PackageableNodeCreateAdapter then builds the command from the incoming operation.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.eventOccurrenceType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.EventOccurrenceUsageDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

class EventOccurrenceUsageCreatorOperationHandler:SysML2NodeCreateHandler(eventOccurrenceType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The settings match the other usage handlers here except for the keyword text and element
        // type, so the node is drawn with the same rounded shape.
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "event occurrence",
            elementType = eventOccurrenceType,
            cornerRadius = 4.0
        )
        // The adapter is created anew on each request, and its Optional command is returned to the
        // caller without change.
        val adapter = PackageableNodeCreateAdapter(state.modelIndex,diagramId,EventOccurrenceUsageDefine,creator)
        return adapter.createCommand(operation)
    }
}
