/*
 * Builds the command that creates a viewpoint definition node. A freeform node creator labelled
 * "viewpoint def" is paired with ViewpointDefinitionDefine inside a RequirementNodeCreateAdapter,
 * which produces the command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.RequirementNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.viewpointDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ViewpointDefinitionDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class ViewpointDefinitionCreatorOperationHandler : SysML2NodeCreateHandler(viewpointDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Unlike the view and viewpoint usage handlers, this call passes no ninth argument, so the
        // factory's default or a shorter overload supplies that value.
        val creator = CreatorFactory.createFreeformNodeCreator(
            true,
            false,
            true,
            false,
            false,
            null,
            "viewpoint def",
            viewpointDefType
        )
        // The requirement adapter builds this command, not the packageable adapter that the view
        // and literal handlers use, and its Optional is returned as is.
        return RequirementNodeCreateAdapter(
            state.modelIndex,
            diagramId,
            ViewpointDefinitionDefine,
            creator
        ).createCommand(operation)
    }
}
